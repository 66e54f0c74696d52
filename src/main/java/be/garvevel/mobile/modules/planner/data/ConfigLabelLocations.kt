/*
 * Holds three read-only String values for activities, routines and lesson content.
 */
package be.garvevel.mobile.modules.planner.data

data class ConfigLabelLocations(
    val activities: String,
    val routines: String,
    val lessonContent: String
)
