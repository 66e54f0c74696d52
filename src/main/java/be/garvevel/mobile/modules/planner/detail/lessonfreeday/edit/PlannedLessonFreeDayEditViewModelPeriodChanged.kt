/*
 * Extension on the edit view model that reschedules the lesson-free day on the server, then
 * republishes the current content with the returned period through the repository holder that the
 * view model's collector mirrors.
 */
package be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit

import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.modules.planner.data.Period
import be.garvevel.mobile.modules.planner.data.PlannedLessonFreeDayDetailState
import kotlinx.coroutines.launch

fun PlannedLessonFreeDayEditViewModel.periodChanged(savePeriod: Period) {
    viewModelScope.launch {
        try {
            val lesson = plannerRepository.plannedLessonFreeDayReschedule(
                plannedLessonFreeDayId,
                savePeriod
            )!!
            // Only the period is taken from the reply; a null reply or content that has not loaded
            // throws and goes to handleViolationsError.
            val newLesson = stateAsContent.lessonFreeDay.copy(period = lesson.period)
            plannerRepository.detailsPlannedLessonFreeDay.value =
                PlannedLessonFreeDayDetailState.Data(newLesson)
        } catch (e: Exception) {
            handleViolationsError(e)
        }
    }
}
