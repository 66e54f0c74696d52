/*
 * Either wraps one loaded lesson or, as Empty, carries none.
 */
package be.garvevel.mobile.modules.planner.data

sealed class PlannedLessonDetailState {
    data class Data(val lesson: PlannedLesson): PlannedLessonDetailState()
    object Empty : PlannedLessonDetailState()
}
