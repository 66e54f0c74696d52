/*
 * A text-and-colour pair for GoalViewItem's token lists, which is not itself a detail entry.
 */
package be.garvevel.mobile.modules.planner.detail

data class TokenViewItem(
    val text: String,
    val color: String
)
