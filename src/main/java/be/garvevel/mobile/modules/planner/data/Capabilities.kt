/*
 * Two boolean flags, canUserDelete and canUserEdit, compared by value as a data class.
 */
package be.garvevel.mobile.modules.planner.data

data class Capabilities(
    val canUserDelete: Boolean,
    val canUserEdit: Boolean
)
