/*
 * Holds the fully loaded lesson-free day as the detail screen's final UI state.
 */
package be.garvevel.mobile.modules.planner.detail.lessonfreeday

import be.garvevel.mobile.modules.planner.data.PlannedLessonFreeDay

data class Content(val lessonFreeDay: PlannedLessonFreeDay) : UiState()
