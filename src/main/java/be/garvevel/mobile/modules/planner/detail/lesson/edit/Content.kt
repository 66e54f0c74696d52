package be.garvevel.mobile.modules.planner.detail.lesson.edit

import be.garvevel.mobile.modules.planner.data.PlannedLesson

/**
 * Fully loaded lesson state for the edit screen.
 */
data class Content(
    val lesson: PlannedLesson,
    val showSpinnerInAttachments: Boolean,
) : UiState()
