/*
 * Base type for the rows of the evaluation list. Its DiffUtil callback lets list updates work out
 * the smallest set of changes.
 */
package be.garvevel.mobile.modules.results.evaluation

import androidx.recyclerview.widget.DiffUtil

sealed class EvaluationAdapterItem(val identifier: String) {

    companion object {
        val DIFF_CALLBACK =
                object : DiffUtil.ItemCallback<EvaluationAdapterItem>() {
                    override fun areContentsTheSame(
                        oldItem: EvaluationAdapterItem,
                        newItem: EvaluationAdapterItem
                    ) = oldItem == newItem
                    // Rows count as the same item when their identifiers match, even across
                    // subclasses. Data-class equality in areContentsTheSame then decides whether a
                    // row is rebound.
                    override fun areItemsTheSame(
                        oldItem: EvaluationAdapterItem,
                        newItem: EvaluationAdapterItem
                    ) = oldItem.identifier == newItem.identifier
                }
    }
}
