/*
 * Extension on the edit view model that sends a new icon to the server and publishes the returned
 * icon through the shared repository detail holder.
 */
package be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit

import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.modules.planner.data.PlannedLessonFreeDayDetailState
import kotlinx.coroutines.launch

fun PlannedLessonFreeDayEditViewModel.iconChanged(icon: String) {
    viewModelScope.launch {
        try {
            val lesson = plannerRepository.plannedLessonFreeDayChangeIcon(plannedLessonFreeDayId, icon)!!
            // Only the icon comes from the reply; every other field is kept from the current
            // content.
            val newLesson = stateAsContent.lessonFreeDay.copy(icon = lesson.icon)
            plannerRepository.detailsPlannedLessonFreeDay.value =
                PlannedLessonFreeDayDetailState.Data(newLesson)
        } catch (exception: Exception) {
            handleViolationsError(exception)
        }
    }
}
