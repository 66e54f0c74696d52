/*
 * Wraps a fully loaded lesson as the UI state the fragment renders.
 */
package be.garvevel.mobile.modules.planner.detail.lesson

import be.garvevel.mobile.modules.planner.data.PlannedLesson

data class Content(val lesson: PlannedLesson) : UiState()
