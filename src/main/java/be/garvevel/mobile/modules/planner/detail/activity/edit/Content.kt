/*
 * Edit screen state that carries the loaded activity and whether the attachments area shows a
 * spinner.
 */
package be.garvevel.mobile.modules.planner.detail.activity.edit

import be.garvevel.mobile.modules.planner.data.PlannedActivity

data class Content(val activity: PlannedActivity, val showSpinnerInAttachments: Boolean) : UiState()
