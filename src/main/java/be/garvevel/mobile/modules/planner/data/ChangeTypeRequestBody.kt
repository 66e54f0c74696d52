/*
 * Holds one new type as a free-form String, with no checks here.
 */
package be.garvevel.mobile.modules.planner.data

data class ChangeTypeRequestBody(
    val newType: String
)
