/*
 * Holds the loaded school activity and whether the attachments section shows a spinner, as one
 * edit screen state.
 */
package be.garvevel.mobile.modules.planner.detail.schoolactivity.edit

import be.garvevel.mobile.modules.planner.data.PlannedSchoolActivity

data class Content(
    val schoolActivity: PlannedSchoolActivity,
    val showSpinnerInAttachments: Boolean
) : UiState()
