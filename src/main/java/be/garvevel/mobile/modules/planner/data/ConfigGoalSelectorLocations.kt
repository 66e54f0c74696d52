/*
 * Holds five read-only String values, one for each planner location. The property names keep their
 * snake_case form as written.
 */
package be.garvevel.mobile.modules.planner.data

data class ConfigGoalSelectorLocations(
    val planner_themes_routines: String,
    val planner_lesson_content: String,
    val planner_lesson_content_navigator: String,
    val planner_school_activities: String,
    val planner_school_activities_navigator: String
)
