/*
 * Carries a single newIcon string, with no check on its content or format.
 */
package be.garvevel.mobile.modules.planner.data

data class ChangeIconRequestBody(
    val newIcon: String
)
