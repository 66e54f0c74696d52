/*
 * The request payload for fetching goals: the chosen goal selections and a view flag.
 */
package be.garvevel.mobile.modules.goal

data class GetGoalsRequestBody(
    val selection: List<GoalSelection>,
    val isView: Boolean
)
