/*
 * Renders a scrollable list of evaluation results, where each row is one of seven item kinds: a
 * subtitle, a header graphic, a feedback bubble, pills, a goal title, a goal card or a scale
 * entry. The list is a ListAdapter, so submitted lists are diffed with
 * EvaluationAdapterItem.DIFF_CALLBACK. Rows are then built in three steps: getItemViewType maps
 * the item's class to an int code, onCreateViewHolder inflates the matching layout for that code,
 * and onBindViewHolder casts the holder back and fills it. Those casts only hold while the code
 * mapping and the layout mapping stay in step. Goal cards whose graphic type is one of the five
 * known kinds forward taps to the constructor's listener.
 */
package be.garvevel.mobile.modules.results.evaluation

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.extensions.dpToPx
import be.garvevel.extensions.dpToPxFloat
import be.garvevel.extensions.loadFromGarvevelPath
import be.garvevel.extensions.loadFromUrl
import be.garvevel.extensions.loadSvg
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.extensions.visibleOrGone
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.ResultsItemProjectGoalScaleBinding
import be.garvevel.mobile.databinding.ResultsViewGoalItemBinding
import be.garvevel.mobile.databinding.ResultsViewGoalTitleBinding
import be.garvevel.mobile.databinding.ResultsViewPillsBinding
import be.garvevel.mobile.databinding.ResultsViewSubtitleBinding
import be.garvevel.mobile.databinding.ViewEvaluationFeedbackBinding
import be.garvevel.mobile.databinding.ViewEvaluationHeaderBinding
import be.garvevel.mobile.modules.results.data.EvaluationGraphicType
import be.garvevel.mobile.modules.results.views.EvaluationFeedbackViewHolder
import be.garvevel.mobile.modules.results.views.EvaluationHeaderViewHolder
import be.garvevel.mobile.modules.results.views.EvaluationPillsViewHolder
import be.garvevel.mobile.modules.results.views.ProjectGoalScaleViewHolder
import be.garvevel.mobile.modules.results.views.ResultsGoalItemViewHolder
import be.garvevel.mobile.modules.results.views.ResultsGoalTitleViewHolder
import be.garvevel.mobile.modules.results.views.ResultsSubtitleViewHolder
import be.garvevel.mobile.ui.component.SmscPill
import be.garvevel.mobile.ui.components.feedback.SmscFeedback
import be.garvevel.mobile.ui.utils.getPaletteColor
import be.garvevel.mobile.ui.utils.getPaletteColorRes
import be.garvevel.mobile.ui.utils.getPaletteComboTextColor

/**
 * The listener receives the GoalItemViewItem whose card was tapped. Taps on other row kinds never
 * reach it.
 */
class EvaluationAdapter(
    val listener: (GoalItemViewItem) -> Unit,
) : ListAdapter<EvaluationAdapterItem, RecyclerView.ViewHolder>(EvaluationAdapterItem.DIFF_CALLBACK) {

    /**
     * These codes only need to be distinct and to match between getItemViewType and
     * onCreateViewHolder. If one is changed in one place and not the other, rows fall through to
     * the unsupported-type error or get the wrong holder cast.
     */
    companion object {
        private const val VIEW_TYPE_SUBTITLE = 1
        private const val VIEW_TYPE_GRAPHIC = 2
        private const val VIEW_TYPE_FEEDBACK = 3
        private const val VIEW_TYPE_PILLS = 4
        private const val VIEW_TYPE_GOAL_TITLE = 5
        private const val VIEW_TYPE_GOAL = 6
        private const val VIEW_TYPE_SCALE = 7
    }

    /**
     * This is a when expression with no else branch, so it compiles only while these seven classes
     * cover every item kind. Adding a new item class forces a new code here, a new inflate branch
     * below and a new bind branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SubtitleViewItem -> VIEW_TYPE_SUBTITLE
            is GraphicViewItem -> VIEW_TYPE_GRAPHIC
            is FeedbackViewItem -> VIEW_TYPE_FEEDBACK
            is SmscPillsViewItem -> VIEW_TYPE_PILLS
            is GoalTitleViewItem -> VIEW_TYPE_GOAL_TITLE
            is GoalItemViewItem -> VIEW_TYPE_GOAL
            is ScaleViewItem -> VIEW_TYPE_SCALE
        }
    }

    /**
     * Every layout is inflated with attachToRoot false because the RecyclerView attaches the row
     * itself. A code with no branch ends in error(), which throws IllegalStateException with the
     * code in the message.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SUBTITLE -> {
                // The subtitle uses the binding's own inflate helper, while the other kinds
                // inflate by layout id and then bind. Both ways yield a detached binding for the
                // holder.
                val binding = ResultsViewSubtitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                ResultsSubtitleViewHolder(binding)
            }
            VIEW_TYPE_GRAPHIC -> {
                val binding = ViewEvaluationHeaderBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.view_evaluation_header,
                        parent,
                        false,
                    ),
                )
                EvaluationHeaderViewHolder(binding)
            }
            VIEW_TYPE_FEEDBACK -> {
                val binding = ViewEvaluationFeedbackBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_evaluation_feedback, parent, false),
                )
                EvaluationFeedbackViewHolder(binding)
            }
            VIEW_TYPE_PILLS -> {
                val binding = ResultsViewPillsBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.results_view_pills,
                        parent,
                        false,
                    ),
                )
                EvaluationPillsViewHolder(binding)
            }
            VIEW_TYPE_GOAL_TITLE -> {
                val binding = ResultsViewGoalTitleBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.results_view_goal_title,
                        parent,
                        false,
                    ),
                )
                ResultsGoalTitleViewHolder(binding)
            }
            VIEW_TYPE_GOAL -> {
                val binding = ResultsViewGoalItemBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.results_view_goal_item,
                        parent,
                        false,
                    ),
                )
                ResultsGoalItemViewHolder(binding)
            }
            VIEW_TYPE_SCALE -> {
                val binding = ResultsItemProjectGoalScaleBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.results_item_project_goal_scale,
                        parent,
                        false,
                    ),
                )
                ProjectGoalScaleViewHolder(binding)
            }
            else -> error("Unsupported ViewType: $viewType")
        }
    }

    /**
     * Holders are recycled across positions, so each branch sets every visibility, text, color,
     * listener and child list it touches. If a branch skipped one, values from an earlier bind
     * would linger in the reused row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is SubtitleViewItem -> (holder as ResultsSubtitleViewHolder).setTitle(
                item.title,
                item.paddingBottom,
                item.paddingTop,
            )
            is GraphicViewItem -> {
                // The cast is sound because this holder was created for the code that
                // getItemViewType returned for this same item class.
                val h = holder as EvaluationHeaderViewHolder
                val graphic = item.graphic
                val centralTendencies = item.centralTendencies
                val context = h.binding.rootView.context
                // The card uses shade 100 of the graphic's palette color. Both result texts use
                // the text color that the palette pairs with that same shade, so the text stays
                // readable on the card.
                val cardBackgroundColor = context.getPaletteColor(graphic.color, 100)
                val textColor = context.getPaletteComboTextColor(graphic.color, 100)
                with(h.binding.graphic) {
                    card.setCardBackgroundColor(cardBackgroundColor)
                    tvPercentage.setTextColor(textColor)
                    tvResult.setTextColor(textColor)
                }
                // Each branch sets the visibility of the icon, both texts, the chart and the
                // description. A recycled header may have last shown a different graphic type.
                when (graphic.typeAsEnum) {
                    EvaluationGraphicType.PERCENTAGE -> {
                        h.binding.graphic.apply {
                            // The progress is reset to zero before the animated set, so a reused
                            // header animates up from empty instead of from its previous value.
                            chart.progress = 0f
                            icon.makeGone()
                            tvResult.makeVisible()
                            tvPercentage.makeVisible()
                            chart.makeVisible()
                            h.binding.txtDescription.makeGone()
                            tvResult.text = graphic.description
                            // A description longer than six characters gets 20sp, and a shorter
                            // one gets 26sp. For example, a nine-character description gives 20, a
                            // four-character one gives 26, and a null one counts as length 0 and
                            // gives 26.
                            tvResult.textSize = if ((graphic.description?.length ?: 0) > 6) 20f else 26f
                            // The value is shown with a percent sign and also drives the chart.
                            // For example, a value of 75 reads "75%" and animates the ring to 75.
                            tvPercentage.text = "${graphic.value}%"
                            // The ring's filled part uses shade 500 of the graphic color and its
                            // track uses shade 200. The stroke is 12dp converted to pixels for
                            // this screen.
                            chart.applyForegroundColor(context.getPaletteColorRes(graphic.color, 500))
                            chart.applyBackgroundColor(context.getPaletteColorRes(graphic.color, 200))
                            chart.strokeWidth = 12f.dpToPxFloat(context)
                            chart.setProgressWithAnimation(graphic.value.toFloat())
                        }
                    }
                    EvaluationGraphicType.TEXT -> {
                        with(h.binding.graphic) {
                            icon.makeGone()
                            tvResult.makeVisible()
                            tvPercentage.makeGone()
                            chart.makeGone()
                            // The description line appears only when the description has non-blank
                            // text. For the TEXT type, the value itself is the big result text.
                            h.binding.txtDescription.visibleOrGone(!graphic.description.isNullOrBlank())
                            tvResult.text = graphic.value
                            h.binding.txtDescription.text = graphic.description
                        }
                    }
                    // Rubrics show no graphic content in the header. Only the card color and the
                    // central tendencies below still apply.
                    EvaluationGraphicType.RUBRICS -> {
                        h.binding.graphic.apply {
                            icon.makeGone()
                            tvResult.makeGone()
                            tvPercentage.makeGone()
                            chart.makeGone()
                            h.binding.txtDescription.makeGone()
                        }
                    }
                    EvaluationGraphicType.ICON -> {
                        h.binding.graphic.apply {
                            icon.makeVisible()
                            tvResult.makeGone()
                            tvPercentage.makeGone()
                            chart.makeGone()
                            h.binding.txtDescription.visibleOrGone(!graphic.description.isNullOrBlank())
                            // For ICON the value is passed to loadSvg, while the IMAGE branch
                            // passes it to loadFromGarvevelPath instead.
                            icon.loadSvg(graphic.value)
                        }
                        // This sets the same description view that the block above made visible or
                        // gone; it just sits outside the apply.
                        h.binding.txtDescription.text = graphic.description
                    }
                    EvaluationGraphicType.IMAGE -> {
                        h.binding.graphic.apply {
                            icon.makeVisible()
                            tvResult.makeGone()
                            tvPercentage.makeGone()
                            chart.makeGone()
                            h.binding.txtDescription.visibleOrGone(!graphic.description.isNullOrBlank())
                            icon.loadFromGarvevelPath(graphic.value)
                        }
                        h.binding.txtDescription.text = graphic.description
                    }
                    // An unrecognised type hides all graphic parts, just as RUBRICS does.
                    EvaluationGraphicType.UNKNOWN -> {
                        h.binding.graphic.apply {
                            icon.makeGone()
                            tvResult.makeGone()
                            tvPercentage.makeGone()
                            chart.makeGone()
                            h.binding.txtDescription.makeGone()
                        }
                    }
                }
                // The first entry of centralTendencies fills the average view and the second fills
                // the median view. A single-entry list shows only the average, an empty list hides
                // both, and any entries past the second are ignored.
                if (centralTendencies.isNotEmpty()) {
                    h.binding.centralTendencyAverage.setCentralTendency(centralTendencies[0])
                    h.binding.centralTendencyAverage.makeVisible()
                } else {
                    h.binding.centralTendencyAverage.makeGone()
                }
                if (centralTendencies.size >= 2) {
                    h.binding.centralTendencyMedian.setCentralTendency(centralTendencies[1])
                    h.binding.centralTendencyMedian.makeVisible()
                } else {
                    h.binding.centralTendencyMedian.makeGone()
                }
            }
            is FeedbackViewItem -> {
                val h = holder as EvaluationFeedbackViewHolder
                val feedback = item.feedback
                with(h.itemBinding.feedback) {
                    // The avatar comes from the feedback author's picture URL, and the name is
                    // shown via startingWithFirstName.
                    binding.avatar.loadFromUrl(feedback.user.pictureUrl, null, true)
                    binding.txtName.text = feedback.user.name.startingWithFirstName
                    binding.txtFeedback.text = feedback.text
                    // One silver shade tints both the balloon image and the card background.
                    val color = ContextCompat.getColor(context, R.color.color_palette_silver_100)
                    ImageViewCompat.setImageTintList(binding.balloon, ColorStateList.valueOf(color))
                    binding.card.setCardBackgroundColor(color)
                }
            }
            is SmscPillsViewItem -> {
                val h = holder as EvaluationPillsViewHolder
                val pills = item.pills
                // The chips are cleared first because a recycled row still holds the chips of its
                // previous item. Without this, pills would pile up on each bind. An empty pill
                // list leaves the group empty.
                h.itemBinding.chipGroup.removeAllViews()
                for (pill in pills) {
                    h.itemBinding.chipGroup.addView(SmscPill(h.itemView.context).apply { render(pill) })
                }
            }
            is GoalTitleViewItem -> {
                val h = holder as ResultsGoalTitleViewHolder
                val title = item.title
                val isTop = item.extraMarginTop

                // The horizontal padding is 16dp and the bottom padding is 0. The top is 40dp when
                // extraMarginTop is set and 16dp otherwise, so a flagged title sits 24dp lower
                // than a plain one.
                h.binding.textView.text = title
                val horizontalPadding = 16.dpToPx(h.binding.textView.context)
                val verticalPadding = (if (isTop) 40 else 16).dpToPx(h.binding.textView.context)
                h.binding.textView.setPadding(
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding,
                    0,
                )
            }
            is GoalItemViewItem -> {
                val h = holder as ResultsGoalItemViewHolder
                // The click lambda below captures this local copy together with the current item.
                val listener = listener
                val cardBackgroundColor = h.binding.card.context
                    .getPaletteColor(item.projectGoal.graphic.color, 100)
                val textColor = h.binding.card.context
                    .getPaletteComboTextColor(item.projectGoal.graphic.color, 100)
                // The five named types show the chevron and forward taps to the listener. Any
                // other type (UNKNOWN) hides the chevron and clears the click listener, so a
                // recycled card does not keep a stale click from an earlier item.
                when (item.projectGoal.graphic.typeAsEnum) {
                    EvaluationGraphicType.ICON,
                    EvaluationGraphicType.IMAGE,
                    EvaluationGraphicType.TEXT,
                    EvaluationGraphicType.RUBRICS,
                    EvaluationGraphicType.PERCENTAGE -> {
                        h.binding.imgChevron.visibility = View.VISIBLE
                        h.binding.card.setOnClickListener { listener(item) }
                    }
                    else -> {
                        h.binding.imgChevron.visibility = View.GONE
                        h.binding.card.setOnClickListener(null)
                    }
                }
                h.binding.card.setCardBackgroundColor(cardBackgroundColor)
                h.binding.tvTitle.setTextColor(textColor)
                h.binding.tvValue.setTextColor(textColor)
                // The chevron is tinted with the same text color as the title and value, which is
                // paired with the card's shade 100.
                ImageViewCompat.setImageTintList(h.binding.imgChevron, ColorStateList.valueOf(textColor))
                h.binding.tvTitle.text = item.title
                h.binding.tvValue.text = item.scaleGoalText
                // The scale goal text is hidden when it is null or blank, which leaves only the
                // title visible.
                h.binding.tvValue.visibility = when (item.scaleGoalText.isNullOrBlank()) {
                    true -> View.GONE
                    false -> View.VISIBLE
                }
                // The feedback list is rebuilt on every bind. The old views are removed, then one
                // SmscFeedback is added per feedback entry in list order, filled the same way as
                // the standalone feedback row.
                h.binding.linearFeedback.removeAllViews()
                item.projectGoal.feedback.forEach { feedback ->
                    h.binding.linearFeedback.addView(
                        SmscFeedback(h.binding.linearFeedback.context).apply {
                            binding.avatar.loadFromUrl(feedback.user.pictureUrl, null, true)
                            binding.txtName.text = feedback.user.name.startingWithFirstName
                            binding.txtFeedback.text = feedback.text
                        },
                    )
                }
                // Drawing the goal's graphic is left to the graphic view's setGraphic. This
                // adapter only handles the card color, the texts, the feedback list and
                // clickability.
                h.binding.graphic.setGraphic(item.projectGoal.graphic)
            }
            is ScaleViewItem -> {
                val h = holder as ProjectGoalScaleViewHolder
                val scale = item.scale
                val selected = item.selected
                val showDivider = item.showDivider
                val context = h.binding.container.context

                // A selected scale row gets a shade-100 background with a darker shade-200 graphic
                // card. An unselected row drops its background and uses shade 100 for the card.
                if (selected) {
                    h.binding.container.setBackgroundColor(context.getPaletteColor(scale.color, 100))
                    h.binding.cardGraphic.setCardBackgroundColor(
                        context.getPaletteColor(scale.color, 200),
                    )
                } else {
                    // The background must be cleared explicitly, or a recycled row that was
                    // selected before would keep its highlight.
                    h.binding.container.background = null
                    h.binding.cardGraphic.setCardBackgroundColor(
                        context.getPaletteColor(scale.color, 100),
                    )
                }

                h.binding.txtTitle.text = scale.description
                // The divider follows the item's showDivider flag directly, so the code that
                // builds the list decides which rows get one.
                h.binding.divider.isVisible = showDivider

                // PERCENTAGE and RUBRICS both show an SVG whose name is "bullet_ball_" followed by
                // the scale's color. For those two types the scale's value is not displayed at
                // all.
                when (scale.typeAsEnum) {
                    EvaluationGraphicType.PERCENTAGE,
                    EvaluationGraphicType.RUBRICS -> {
                        h.binding.image.makeVisible()
                        h.binding.txtGraphicValue.makeGone()
                        h.binding.image.loadSvg("bullet_ball_${scale.color}")
                    }
                    EvaluationGraphicType.ICON -> {
                        h.binding.image.makeVisible()
                        h.binding.txtGraphicValue.makeGone()
                        h.binding.image.loadSvg(scale.value)
                    }
                    // IMAGE loads the value through loadFromGarvevelPath, while ICON above passes
                    // the value to loadSvg.
                    EvaluationGraphicType.IMAGE -> {
                        h.binding.image.makeVisible()
                        h.binding.txtGraphicValue.makeGone()
                        h.binding.image.loadFromGarvevelPath(scale.value)
                    }
                    // For TEXT the value appears as text and the image is hidden.
                    EvaluationGraphicType.TEXT -> {
                        h.binding.image.makeGone()
                        h.binding.txtGraphicValue.makeVisible()
                        h.binding.txtGraphicValue.text = scale.value
                    }
                    // For an unknown type both the image and the value text are hidden. The title,
                    // the divider and the selection colors set above still apply.
                    EvaluationGraphicType.UNKNOWN -> {
                        h.binding.image.makeGone()
                        h.binding.txtGraphicValue.makeGone()
                    }
                }
            }
        }
    }
}
