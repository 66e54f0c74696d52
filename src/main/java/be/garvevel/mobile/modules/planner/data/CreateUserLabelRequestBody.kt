/*
 * Carries the text, color and visibility needed to create a user label.
 */
package be.garvevel.mobile.modules.planner.data

data class CreateUserLabelRequestBody(
    val text: String,
    val color: String,
    val isVisible: Boolean = true
)
