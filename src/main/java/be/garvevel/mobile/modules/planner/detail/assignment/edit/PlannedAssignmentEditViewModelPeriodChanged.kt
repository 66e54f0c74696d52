/*
 * Reschedules the planned assignment to a new period, then copies only the period from the server
 * response onto the current assignment in the shared detail flow.
 */
package be.garvevel.mobile.modules.planner.detail.assignment.edit

import be.garvevel.mobile.modules.planner.data.Period
import be.garvevel.mobile.modules.planner.data.PlannedAssignmentDetailState

/**
 * The stored period comes from the response, not from the argument, so it may differ from the one
 * sent.
 */
internal suspend fun PlannedAssignmentEditViewModel.savePeriod(period: Period) {
    try {
        val assignment = plannerRepository.plannedAssignmentReschedule(
            plannedAssignmentId,
            period
        )!!
        plannerRepository.detailsPlannedAssignment.value =
            PlannedAssignmentDetailState.Data(
                stateAsContent.assignment.copy(
                    period = assignment.period
                )
            )
    } catch (e: Exception) {
        handleViolationsError(e)
    }
}
