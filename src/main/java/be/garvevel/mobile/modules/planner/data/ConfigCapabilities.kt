/*
 * Holds two read-only Boolean flags, compared field by field in data class equality.
 */
package be.garvevel.mobile.modules.planner.data

data class ConfigCapabilities(
    val canUserUseZill: Boolean,
    val canUserSeeBirthdays: Boolean
)
