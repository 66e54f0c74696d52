/*
 * Carries a single newColor string; equals, hashCode and copy come from data class.
 */
package be.garvevel.mobile.modules.planner.data

data class ChangeColorRequestBody(
    val newColor: String
)
