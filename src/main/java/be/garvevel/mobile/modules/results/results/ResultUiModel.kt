/*
 * Models the rows of the paged results list as either a date header or an evaluation item. It
 * supplies the DiffUtil callback that the adapter uses to match and compare rows when pages
 * update.
 */
package be.garvevel.mobile.modules.results.results

import androidx.recyclerview.widget.DiffUtil
import be.garvevel.mobile.modules.results.data.Evaluation

sealed class ResultUiModel {
    data class Header(val date: String) : ResultUiModel()
    data class Item(val evaluation: Evaluation) : ResultUiModel()

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ResultUiModel>() {
            // Rows match only when they are the same subtype, so a header never matches an item.
            // Headers match by their date string and items by the evaluation identifier.
            override fun areItemsTheSame(oldItem: ResultUiModel, newItem: ResultUiModel): Boolean {
                return when (oldItem) {
                    is Header -> newItem is Header && oldItem.date == newItem.date
                    is Item -> newItem is Item && oldItem.evaluation.identifier == newItem.evaluation.identifier
                }
            }

            // Relies on the generated data class equals, which compares the date or the whole
            // evaluation value.
            override fun areContentsTheSame(oldItem: ResultUiModel, newItem: ResultUiModel): Boolean {
                return oldItem == newItem
            }
        }
    }
}
