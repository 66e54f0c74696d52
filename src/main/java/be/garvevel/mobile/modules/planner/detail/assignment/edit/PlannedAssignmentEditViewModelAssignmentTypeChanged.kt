/*
 * Saves the assignment type of the edited planned assignment. Only that field is written back into
 * the repository's shared detail flow, which the view model's collector turns into new UI state.
 */
package be.garvevel.mobile.modules.planner.detail.assignment.edit

import be.garvevel.mobile.modules.planner.data.PlannedAssignmentDetailState
import be.garvevel.mobile.modules.planner.data.PlannedAssignmentType

/**
 * A suspend function, so the caller picks the coroutine. A null response or a Loading state throws
 * into the catch and reaches handleViolationsError.
 */
internal suspend fun PlannedAssignmentEditViewModel.saveAssignmentType(
    assignmentType: PlannedAssignmentType
) {
    try {
        val assignment =
            plannerRepository.plannedAssignmentChangeAssignmentType(
                plannedAssignmentId,
                assignmentType
            )!!
        plannerRepository.detailsPlannedAssignment.value =
            PlannedAssignmentDetailState.Data(
                stateAsContent.assignment.copy(
                    assignmentType = assignment.assignmentType
                )
            )
    } catch (e: Exception) {
        handleViolationsError(e)
    }
}
