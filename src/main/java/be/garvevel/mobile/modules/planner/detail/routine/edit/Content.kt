/*
 * UI state carrying a loaded planned routine and whether the attachments area shows a spinner.
 */
package be.garvevel.mobile.modules.planner.detail.routine.edit

import be.garvevel.mobile.modules.planner.data.PlannedRoutine

data class Content(
        val routine: PlannedRoutine,
        val showSpinnerInAttachments: Boolean
) : UiState()
