/*
 * Holds either no routine (Empty) or exactly one routine wrapped in Data.
 */
package be.garvevel.mobile.modules.planner.data

sealed class PlannedRoutineDetailState {
    object Empty : PlannedRoutineDetailState()
    data class Data(val routine: PlannedRoutine) : PlannedRoutineDetailState()
}
