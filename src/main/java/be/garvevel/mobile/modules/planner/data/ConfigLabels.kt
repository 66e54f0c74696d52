/*
 * Adds one nesting level around ConfigLabelLocations, its only field.
 */
package be.garvevel.mobile.modules.planner.data

data class ConfigLabels(
    val locations: ConfigLabelLocations
)
