/*
 * Holds two helpers for the results screens. One opens the evaluation detail screen, and the other
 * splits paged results into months by inserting header rows.
 */
package be.garvevel.mobile.modules.results.utils

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import be.garvevel.mobile.modules.results.data.Evaluation
import be.garvevel.mobile.modules.results.evaluation.EvaluationActivity
import be.garvevel.mobile.modules.results.evaluation.EvaluationParams
import be.garvevel.mobile.modules.results.results.ResultUiModel
import be.garvevel.mobile.ui.utils.FormatterDateTime

/**
 * requireContext throws if the fragment is not attached, so call this only while the fragment is
 * attached.
 */
fun Fragment.showEvaluationDetail(evaluation: Evaluation) {

    val ctx = requireContext()
    val colorArgb = evaluation.graphic.color
    val params = EvaluationParams(
        evaluation.identifier, evaluation.name,
        evaluation.graphic.color,
        evaluation.date, evaluation.courseNames
    )
    val i = Intent(ctx, EvaluationActivity::class.java)
        .apply {
            // The colour is sent as its own extra and is also inside EvaluationParams.
            putExtra("COLOR", colorArgb)
            putExtra("PARAMS", params)
        }
    startActivity(i)
}

/**
 * Inserts a month header before the first evaluation and between evaluations of different months.
 */
fun PagingData<ResultUiModel>.addSeparators(): PagingData<ResultUiModel> =
    insertSeparators { before, after ->
        when {
            // At the top of the list, the first item always gets a header for its month.
            before == null && after is ResultUiModel.Item ->
                ResultUiModel.Header(
                    date = with(FormatterDateTime) { after.evaluation.dateTimeObject.smscFormat("COMBO_FULL_MONTH_YEAR") }
                )

            // Returning null at the end of the list means no header follows the last item.
            after == null -> null
            // This keeps a header from being placed next to another header.
            before is ResultUiModel.Header || after is ResultUiModel.Header -> null
            else -> {
                val beforeMonth = with(FormatterDateTime) { (before as ResultUiModel.Item).evaluation.dateTimeObject.smscFormat("COMBO_FULL_MONTH_YEAR") }
                val afterMonth = with(FormatterDateTime) { (after as ResultUiModel.Item).evaluation.dateTimeObject.smscFormat("COMBO_FULL_MONTH_YEAR") }
                // Months are compared by their formatted month-year text. For example, an item
                // from March followed by one from February gets a header for February between
                // them.
                if (beforeMonth != afterMonth) {
                    ResultUiModel.Header(afterMonth)
                } else {
                    null
                }
            }
        }
    }
