/*
 * UI state holding the fully fetched school activity, which replaces the Preview.
 */
package be.garvevel.mobile.modules.planner.detail.schoolactivity

import be.garvevel.mobile.modules.planner.data.PlannedSchoolActivity

data class Content(val schoolActivity: PlannedSchoolActivity) : UiState()
