/*
 * Either one loaded assignment wrapped in Data, or the singleton Empty.
 */
package be.garvevel.mobile.modules.planner.data

sealed class PlannedAssignmentDetailState {
    data class Data(val assignment: PlannedAssignment) : PlannedAssignmentDetailState()
    object Empty : PlannedAssignmentDetailState()
}
