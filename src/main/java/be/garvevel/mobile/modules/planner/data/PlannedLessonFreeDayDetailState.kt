/*
 * Either wraps one lesson-free day as Data, or stands for no day with the Empty singleton.
 */
package be.garvevel.mobile.modules.planner.data

sealed class PlannedLessonFreeDayDetailState {
    data class Data(val lessonFreeDay: be.garvevel.mobile.modules.planner.data.PlannedLessonFreeDay) :
        PlannedLessonFreeDayDetailState()
    object Empty : PlannedLessonFreeDayDetailState()
}
