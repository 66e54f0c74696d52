package be.garvevel.mobile.modules.planner.detail.assignment

import be.garvevel.mobile.modules.planner.data.PlannedAssignment

/**
 * The fully loaded assignment.
 */
data class Content(val assignment: PlannedAssignment) : UiState()
