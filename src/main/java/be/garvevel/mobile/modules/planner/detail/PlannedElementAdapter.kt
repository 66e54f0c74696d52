/*
 * Shows the detail rows of a planned element in a RecyclerView, where each row is one
 * PlannedElementDetailView subtype. The rows live in entries, and setItems swaps them all at once.
 * getItemViewType maps each subtype to an integer constant, onCreateViewHolder builds the matching
 * holder for that constant, and onBindViewHolder matches on the subtype again and casts the
 * holder. These three mappings must stay in step, or creation throws or a bind cast fails. Several
 * branches build HTML strings and parse them with Html.fromHtml before showing them in text views.
 */
package be.garvevel.mobile.modules.planner.detail

import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.extensions.dpToPx
import be.garvevel.extensions.loadFromGarvevelPath
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeInvisible
import be.garvevel.extensions.makeVisible
import be.garvevel.extensions.setTextColorRes
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.PlannedElementMoreButtonBinding
import be.garvevel.mobile.databinding.PlannedElementViewEmptyStateTextBinding
import be.garvevel.mobile.databinding.PlannedElementViewGoalBinding
import be.garvevel.mobile.databinding.PlannedElementViewHtmlBinding
import be.garvevel.mobile.databinding.PlannedElementViewPillsBinding
import be.garvevel.mobile.databinding.PlannedElementViewSubtitleBinding
import be.garvevel.mobile.databinding.PlannedElementViewZillGoalBinding
import be.garvevel.mobile.databinding.ViewBirthdayImageBinding
import be.garvevel.mobile.databinding.ViewDeprecatedGoalsBannerBinding
import be.garvevel.mobile.modules.planner.detail.views.BirthdayImageViewHolder
import be.garvevel.mobile.modules.planner.detail.views.DeprecatedGoalsBannerViewHolder
import be.garvevel.mobile.modules.planner.detail.views.PlannedElementEmptyStateTextViewHolder
import be.garvevel.mobile.modules.planner.detail.views.PlannedElementGoalViewHolder
import be.garvevel.mobile.modules.planner.detail.views.PlannedElementHtmlViewHolder
import be.garvevel.mobile.modules.planner.detail.views.PlannedElementListItemIconTextView
import be.garvevel.mobile.modules.planner.detail.views.PlannedElementListItemIconTextViewHolder
import be.garvevel.mobile.modules.planner.detail.views.PlannedElementMoreButtonViewHolder
import be.garvevel.mobile.modules.planner.detail.views.PlannedElementPillsViewHolder
import be.garvevel.mobile.modules.planner.detail.views.PlannedElementSubtitleViewHolder
import be.garvevel.mobile.modules.planner.detail.views.PlannedElementZillGoalViewHolder
import be.garvevel.mobile.modules.planner.timegrid.extensions.setIcon
import be.garvevel.mobile.ui.component.SmscPill
import be.garvevel.mobile.ui.utils.getPaletteColor

class PlannedElementAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list read by every adapter callback; positions given by RecyclerView index straight
     * into it, so it must only change together with a notify call, as setItems does.
     */
    val entries: MutableList<PlannedElementDetailView> = mutableListOf()

    /**
     * View type keys, one per detail subtype; they only need to be distinct, since RecyclerView
     * uses them to pick which recycled holders may be reused for a row.
     */
    companion object {
        const val ACTION_SUBTITLE = 3
        const val ACTION_EMPTY_STATE = 4
        const val ACTION_LIST_ITEM = 5
        const val ACTION_MORE_BUTTON = 6
        const val ACTION_HTML = 7
        const val ACTION_BIRTHDAY_IMAGE = 8
        const val ACTION_GOAL = 9
        const val ACTION_ZILL_GOAL = 10
        const val ACTION_DEPRECATED_BANNER = 11
        const val ACTION_PILLS = 12
    }

    /**
     * Clears and then copies, so the adapter keeps its own list and later changes to the caller's
     * list are not shown; passing entries itself would clear it before the copy and leave it
     * empty. An empty list shows no rows. notifyDataSetChanged rebinds every visible row without
     * item animations.
     */
    fun setItems(items: List<PlannedElementDetailView>) {
        entries.clear()
        entries.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = entries.size

    /**
     * The when has no else branch, so every subtype of PlannedElementDetailView must be listed
     * here or the code does not compile; onBindViewHolder relies on the same pairing of subtype
     * and holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (entries[position]) {
            is SubtitleViewItem -> ACTION_SUBTITLE
            is EmptyStateViewItem -> ACTION_EMPTY_STATE
            is ListItemViewItem -> ACTION_LIST_ITEM
            is MoreButtonViewItem -> ACTION_MORE_BUTTON
            is HtmlViewItem -> ACTION_HTML
            is BirthdayHeaderViewItem -> ACTION_BIRTHDAY_IMAGE
            is GoalViewItem -> ACTION_GOAL
            is ZillGoalViewItem -> ACTION_ZILL_GOAL
            is DeprecatedGoalsViewItem -> ACTION_DEPRECATED_BANNER
            is SmscPillsViewItem -> ACTION_PILLS
        }
    }

    /**
     * Each layout is inflated with the parent so its XML layout params resolve, and with
     * attachToRoot false because RecyclerView attaches the view itself. An unknown view type
     * throws IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ACTION_SUBTITLE ->
                PlannedElementSubtitleViewHolder(
                    PlannedElementViewSubtitleBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            ACTION_EMPTY_STATE ->
                PlannedElementEmptyStateTextViewHolder(
                    PlannedElementViewEmptyStateTextBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            // This row is built in code rather than inflated, so it gets no XML layout params;
            // setting MATCH_PARENT width here stops the layout manager's defaults from being used.
            ACTION_LIST_ITEM ->
                PlannedElementListItemIconTextViewHolder(
                    PlannedElementListItemIconTextView(parent.context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                )
            ACTION_MORE_BUTTON -> PlannedElementMoreButtonViewHolder(
                PlannedElementMoreButtonBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            ACTION_HTML ->
                PlannedElementHtmlViewHolder(
                    PlannedElementViewHtmlBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            ACTION_BIRTHDAY_IMAGE -> BirthdayImageViewHolder(
                ViewBirthdayImageBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            ACTION_GOAL -> PlannedElementGoalViewHolder(
                PlannedElementViewGoalBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            ACTION_ZILL_GOAL -> PlannedElementZillGoalViewHolder(
                PlannedElementViewZillGoalBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            ACTION_DEPRECATED_BANNER -> DeprecatedGoalsBannerViewHolder(
                ViewDeprecatedGoalsBannerBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            )
            ACTION_PILLS -> PlannedElementPillsViewHolder(
                PlannedElementViewPillsBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            else -> throw IllegalStateException("Unsupported ViewType: $viewType")
        }
    }

    /**
     * Each branch casts the holder to the class onCreateViewHolder made for the same view type.
     * Holders are recycled, so any property that a branch changes must be set on every bind, or a
     * row keeps the state of an earlier entry.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val entry = entries[position]) {
            is SubtitleViewItem -> {
                holder as PlannedElementSubtitleViewHolder
                holder.itemBinding.textView.text = entry.subtitle
                holder.itemBinding.textView.setTextColorRes(entry.color)
                // All four paddings are set on every bind. The sides come from a dimension
                // resource, the top is 16dp, or 0 when removePaddingTop is set, and the bottom is
                // always 0.
                val padding =
                    holder.itemView.context.resources.getDimensionPixelSize(R.dimen.planned_element_horizontal_padding)
                val paddingTop =
                    if (entry.removePaddingTop) 0 else 16.dpToPx(holder.itemView.context)
                holder.itemView.setPadding(padding, paddingTop, padding, 0)
            }
            is EmptyStateViewItem -> {
                holder as PlannedElementEmptyStateTextViewHolder
                holder.itemBinding.textView.text = entry.text
            }
            is ListItemViewItem -> {
                holder as PlannedElementListItemIconTextViewHolder
                holder.view.setItem(entry)
            }
            is MoreButtonViewItem -> {
                holder as PlannedElementMoreButtonViewHolder
                // Setting the listener on every bind replaces the one from the previously bound
                // entry, so a recycled button calls the current entry's callback.
                holder.itemBinding.btnShowMore.setOnClickListener { entry.onClickListener() }
            }
            is HtmlViewItem -> {
                holder as PlannedElementHtmlViewHolder
                holder.itemBinding.txtHtml.apply {
                    // Input is turned off before the entry's HTML is loaded; both steps run on
                    // each bind.
                    setInputEnabled(false)
                    setHtml(entry.html)
                }
            }
            is BirthdayHeaderViewItem -> {
                // Reads color and illustrationVariant from the holder, not from the entry, so the
                // assets depend on how the holder was set up. All three paths use the same color.
                holder as BirthdayImageViewHolder
                // Background uses getPaletteColor with the holder's color and 200.
                holder.itemBinding.imgBackground.setBackgroundColor(
                    holder.itemView.context.getPaletteColor(holder.color, 200)
                )
                holder.itemBinding.imgFlags.loadFromGarvevelPath(
                    "/smsc/svg/birthday/birthday_flags_${holder.color}.svg"
                )
                holder.itemBinding.imgConfetti.loadFromGarvevelPath(
                    "/smsc/svg/birthday/birthday_confetti_${holder.color}.svg"
                )
                // The variant is prefixed with a literal 0: variant 3 gives a name ending in
                // "_03.svg", while 12 would give "_012.svg".
                holder.itemBinding.imgIllustration.loadFromGarvevelPath(
                    "/smsc/svg/birthday/birthday_illustration_${holder.color}_0${holder.illustrationVariant}.svg"
                )
            }
            is GoalViewItem -> {
                holder as PlannedElementGoalViewHolder

                holder.itemBinding.txtPrefix.text = entry.prefix

                // The title is treated as HTML, so any markup in it is parsed rather than shown as
                // text.
                var htmlTitle = entry.title

                if (entry.isDeprecated) {
                    // Deprecated goals get the localized label appended as a red span before
                    // parsing, so the label shows in red after the title.
                    htmlTitle = htmlTitle +
                        " <span style=\"color:red\">" +
                        holder.itemView.context.getString(R.string.planner_goal_deprecated) +
                        "</span>"
                }


                // API 24 (N) and up use the two-argument fromHtml with FROM_HTML_MODE_LEGACY,
                // which behaves like the single-argument form used on older devices.
                holder.itemBinding.txtTitle.text =
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        Html.fromHtml(htmlTitle, Html.FROM_HTML_MODE_LEGACY)
                    else
                        Html.fromHtml(htmlTitle))

                holder.itemBinding.imgIcon.setIcon(entry.icon)
                // Only the tokens title text is set here; the school label and teacher title views
                // are passed to setTokens as they are.
                holder.itemBinding.txtTokensTitle.text = entry.tokensTitle
                // The same helper fills three sections in turn, each with its own title view,
                // group and token list from the entry.
                holder.setTokens(
                    holder.itemBinding.txtTokensTitle,
                    holder.itemBinding.tokenGroup,
                    entry.tokens
                )

                holder.setTokens(
                    holder.itemBinding.txtSchoolLabelsTitle,
                    holder.itemBinding.schoolLabelsGroup,
                    entry.schoolLabelTokens
                )

                holder.setTokens(
                    holder.itemBinding.txtTeachersTitle,
                    holder.itemBinding.teachersGroup,
                    entry.teacherTokens
                )

                // The prefix color is set in both branches so a recycled row does not keep red
                // from a deprecated goal.
                if (entry.isDeprecated) {
                    holder.itemBinding.txtPrefix.setTextColor(Color.RED)
                } else {
                    holder.itemBinding.txtPrefix.setTextColor(
                        ContextCompat.getColor(holder.itemView.context, R.color.grey_868686)
                    )
                }

                // The divider is set in both branches, for the same recycling reason as the prefix
                // color.
                if (entry.showDivider) {
                    holder.itemBinding.divider.makeVisible()
                } else {
                    holder.itemBinding.divider.makeInvisible()
                }
            }
            is ZillGoalViewItem -> {
                holder as PlannedElementZillGoalViewHolder

                val prefix = entry.goal.identifierString
                val color = entry.goal.color

                holder.itemBinding.txtPrefix.text = prefix
                // Color.parseColor throws IllegalArgumentException when the goal's color string is
                // not a format it accepts, such as "#RRGGBB".
                holder.itemBinding.txtPrefix.setTextColor(Color.parseColor(color))

                holder.itemBinding.txtTitle.text =
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        Html.fromHtml(entry.goal.title, Html.FROM_HTML_MODE_LEGACY)
                    else
                        Html.fromHtml(entry.goal.title))

                // Each inner list of subText becomes one line: a bullet in the goal's color, the
                // parts joined by " › ", then a line break. For example, [["A","B"],["C"]] gives
                // "• A › B<br/>• C<br/>".
                val goalSubText = entry.goal.subText
                val subTextColor = entry.goal.color
                val subTextStringBuilder = StringBuilder()

                // One bullet line per sub text entry, its parts joined by " › "
                var firstInGoalSubText = true
                for (goalSubTextLine in goalSubText) {
                    // Reset for each line so no separator goes before the first part of a line.
                    firstInGoalSubText = true
                    subTextStringBuilder
                        .append("<font color=\"$subTextColor\">")
                        .append("&#8226; ")
                        .append("</font>")

                    // Parts are appended as they are, so any markup inside them is parsed as HTML.
                    for (goalSubTextElement in goalSubTextLine) {
                        if (!firstInGoalSubText) {
                            subTextStringBuilder.append(" › ")
                        }
                        subTextStringBuilder.append(goalSubTextElement)
                        firstInGoalSubText = false
                    }

                    // An inner list with no parts still adds a bullet and a break, so the text
                    // counts as non-empty.
                    subTextStringBuilder.append("<br/>")
                }

                val subTextHtml = subTextStringBuilder.toString()
                // An empty subText builds an empty string and hides the info view. The empty text
                // is still assigned below, so a recycled row has no leftover text.
                if (subTextHtml.isEmpty()) {
                    holder.itemBinding.txtInfo.makeGone()
                } else {
                    holder.itemBinding.txtInfo.makeVisible()
                }

                holder.itemBinding.txtInfo.text =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        Html.fromHtml(subTextHtml, Html.FROM_HTML_MODE_LEGACY)
                    else
                        Html.fromHtml(subTextHtml)

                // The icon combines the goal's icon name with the same color string used for the
                // prefix and bullets.
                val icon = ZillSvgIcon(
                    name = entry.goal.icon,
                    color = entry.goal.color
                )
                holder.itemBinding.imgIcon.setIcon(icon)

                if (entry.showDivider) {
                    holder.itemBinding.divider.makeVisible()
                } else {
                    holder.itemBinding.divider.makeInvisible()
                }
            }

            is DeprecatedGoalsViewItem -> {
                // The banner has no data from its entry; the cast only confirms that the holder
                // matches.
                holder as DeprecatedGoalsBannerViewHolder
            }
            is SmscPillsViewItem -> {
                holder as PlannedElementPillsViewHolder
                // Old pills are removed first because a recycled group still holds the previous
                // entry's pills. A new SmscPill is then created and rendered for each pill, and an
                // empty list leaves the group empty.
                holder.itemBinding.chipGroup.removeAllViews()
                entry.pills.forEach {
                    val pill = SmscPill(holder.itemView.context)
                    pill.render(it)
                    holder.itemBinding.chipGroup.addView(pill)
                }
            }
        }
    }
}
