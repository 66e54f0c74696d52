/*
 * Holds a goal title with a flag for extra top margin.
 */
package be.garvevel.mobile.modules.results.evaluation

data class GoalTitleViewItem(
    val id: String,
    val title: String,
    val extraMarginTop: Boolean
) : EvaluationAdapterItem(id)
