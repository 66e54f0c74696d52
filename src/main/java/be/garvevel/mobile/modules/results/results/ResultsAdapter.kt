/*
 * Shows paged result rows in a RecyclerView, with two kinds of view holder for date headers and
 * evaluations. getItemViewType tags each row 0 for a header or 1 for an evaluation, and
 * onCreateViewHolder inflates the binding that matches the tag. onBindViewHolder then casts the
 * holder back and fills it. Each evaluation card gets palette colours from its graphic colour,
 * course and period labels, feedback entries and the graphic itself, and a tap on the card passes
 * the evaluation to the constructor's listener.
 */
package be.garvevel.mobile.modules.results.results

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.extensions.loadFromUrl
import be.garvevel.mobile.databinding.ResultsItemEvaluationBinding
import be.garvevel.mobile.databinding.ResultsViewSubtitleBinding
import be.garvevel.mobile.modules.results.data.Evaluation
import be.garvevel.mobile.modules.results.views.ResultsSubtitleViewHolder
import be.garvevel.mobile.ui.components.feedback.SmscFeedback
import be.garvevel.mobile.ui.utils.FormatterDateTime
import be.garvevel.mobile.ui.utils.getPaletteColor
import be.garvevel.mobile.ui.utils.getPaletteComboTextColor

class ResultsAdapter(
    private val listener: (Evaluation) -> Unit
) : PagingDataAdapter<ResultUiModel, RecyclerView.ViewHolder>(ResultUiModel.DIFF_CALLBACK) {

    /**
     * These numbers must stay in step with onCreateViewHolder, which inflates a header for 0 and
     * an evaluation card for 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ResultUiModel.Header -> 0
            is ResultUiModel.Item -> 1
            null -> TODO("placeholder not implemented")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is ResultUiModel.Header -> {
                (holder as ResultsSubtitleViewHolder).setTitle(item.date)
            }

            is ResultUiModel.Item -> {
                // The cast holds because an Item row reports view type 1, and onCreateViewHolder
                // turns type 1 into an EvaluationViewHolder.
                val evaluationHolder = holder as EvaluationViewHolder
                val evaluation = item.evaluation
                val listener = listener
                // Both colours use the same palette key at shade 100, so the text colour is the
                // one paired with the card background.
                val backgroundcolor =
                    evaluationHolder.binding.card.context.getPaletteColor(evaluation.graphic.color, 100)
                val textcolor =
                    evaluationHolder.binding.card.context.getPaletteComboTextColor(evaluation.graphic.color, 100)
                // A fresh listener is set on every bind, so a recycled card always reports the
                // evaluation it shows now.
                evaluationHolder.binding.card.setOnClickListener {
                    listener.invoke(evaluation)
                }
                evaluationHolder.binding.card.setCardBackgroundColor(backgroundcolor)
                evaluationHolder.binding.tvName.setTextColor(textcolor)
                evaluationHolder.binding.tvDate.setTextColor(textcolor)
                evaluationHolder.binding.tvName.text = evaluation.name
                evaluationHolder.binding.tvDate.text =
                    with(FormatterDateTime) { evaluation.dateTimeObject.smscFormat("COMBO_FULL_DAY_DATE_MONTH_YEAR") }
                // Recycled holders keep their old labels, so the group is cleared first. One label
                // is then added per course and the period label last, so two courses give three
                // labels.
                evaluationHolder.binding.chipGroup.removeAllViews()
                val chipGrouplayout = evaluationHolder.binding.chipGroup
                evaluation.courses.forEach {
                    chipGrouplayout.addView(
                        evaluationHolder.getLabelView(evaluationHolder.binding.card.context, it.name)
                    )
                }
                chipGrouplayout.addView(
                    evaluationHolder.getLabelView(evaluationHolder.binding.card.context, evaluation.period.name)
                )

                // Feedback views are cleared and rebuilt the same way, with one SmscFeedback per
                // entry showing the author's avatar, name and text. An empty feedback list leaves
                // the container empty.
                evaluationHolder.binding.linearFeedback.removeAllViews()
                evaluation.feedback.forEach { evaluationFeedback ->
                    evaluationHolder.binding.linearFeedback.addView(
                        SmscFeedback(evaluationHolder.binding.linearFeedback.context).apply {
                            val imagePath = evaluationFeedback.user.pictureUrl
                            binding.avatar.loadFromUrl(imagePath, null, true)
                            binding.txtName.text = evaluationFeedback.user.name.startingWithFirstName
                            binding.txtFeedback.text = evaluationFeedback.text
                        }
                    )
                }

                evaluationHolder.binding.graphic.setGraphic(evaluation.graphic)
            }

            null -> TODO("placeholder not implemented")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            return ResultsSubtitleViewHolder(
                ResultsViewSubtitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == 1) {
            return EvaluationViewHolder(
                ResultsItemEvaluationBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        // Any view type other than 0 or 1 ends here with an IllegalStateException.
        throw IllegalStateException("Unsupported ViewType: $viewType")
    }
}
