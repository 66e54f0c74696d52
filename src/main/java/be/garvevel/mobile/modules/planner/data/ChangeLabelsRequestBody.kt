/*
 * Wraps a list of PlannedLabel values; list order and duplicates are kept unchanged.
 */
package be.garvevel.mobile.modules.planner.data

data class ChangeLabelsRequestBody(
    val labels: List<PlannedLabel>
)
