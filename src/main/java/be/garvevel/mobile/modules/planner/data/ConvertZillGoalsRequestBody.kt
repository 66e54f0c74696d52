/*
 * Wraps a list of ZillGoal values in one object, under the field zillSelection.
 */
package be.garvevel.mobile.modules.planner.data

data class ConvertZillGoalsRequestBody(
    val zillSelection: List<ZillGoal>
)
