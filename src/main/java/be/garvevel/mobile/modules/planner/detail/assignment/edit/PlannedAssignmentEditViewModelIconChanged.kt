/*
 * Saves a new icon for the planned assignment and copies only the returned icon onto the current
 * assignment in the shared detail flow.
 */
package be.garvevel.mobile.modules.planner.detail.assignment.edit

import be.garvevel.mobile.modules.planner.data.PlannedAssignmentDetailState

/**
 * Must run in a coroutine. Failures, including a null response, go to handleViolationsError.
 */
internal suspend fun PlannedAssignmentEditViewModel.saveIcon(icon: String) {
    try {
        val assignment = plannerRepository.plannedAssignmentChangeIcon(plannedAssignmentId, icon)!!
        plannerRepository.detailsPlannedAssignment.value =
            PlannedAssignmentDetailState.Data(
                stateAsContent.assignment.copy(
                    icon = assignment.icon
                )
            )
    } catch (e: Exception) {
        handleViolationsError(e)
    }
}
