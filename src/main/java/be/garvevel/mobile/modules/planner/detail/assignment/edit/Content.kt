/*
 * UI state carrying a loaded assignment and whether attachments show a spinner.
 */
package be.garvevel.mobile.modules.planner.detail.assignment.edit

import be.garvevel.mobile.modules.planner.data.PlannedAssignment

data class Content(
    val assignment: PlannedAssignment,
    val showSpinnerInAttachments: Boolean,
) : UiState()
