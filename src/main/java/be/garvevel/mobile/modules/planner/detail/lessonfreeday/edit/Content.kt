/*
 * Edit-screen state carrying the loaded lesson-free day and whether the attachments area shows a
 * spinner.
 */
package be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit

import be.garvevel.mobile.modules.planner.data.PlannedLessonFreeDay

data class Content(
    val lessonFreeDay: PlannedLessonFreeDay,
    val showSpinnerInAttachments: Boolean
) : UiState()
