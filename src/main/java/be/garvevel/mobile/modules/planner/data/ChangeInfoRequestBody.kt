/*
 * Carries a single newInfo string; an empty string is not rejected by this type.
 */
package be.garvevel.mobile.modules.planner.data

data class ChangeInfoRequestBody(
    val newInfo: String
)
