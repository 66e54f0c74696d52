/*
 * Two states: Empty carries nothing, and Data wraps exactly one PlannedActivity.
 */
package be.garvevel.mobile.modules.planner.data

sealed class PlannedActivityDetailState {
    object Empty : PlannedActivityDetailState()
    data class Data(val activity: PlannedActivity) : PlannedActivityDetailState()
}
