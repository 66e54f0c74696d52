/*
 * Saves the user's chosen mini-db items for the planned lesson or assignment held in the
 * repository's detail state, then tells the screen to close. apiType must be set before save is
 * called, because it picks which repository call and which detail LiveData are used. save sends
 * the selected ids through the repository, copies the returned item lists into the cached detail
 * and writes that copy back, so observers of the detail see the new items. Failures go to the
 * inherited handleViolationsError, and then no close event is sent.
 */
package be.garvevel.mobile.modules.planner.detail.edit.minidb

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.modules.planner.data.MiniDbItemIdentifier
import be.garvevel.mobile.modules.planner.data.PlannedAssignmentDetailState
import be.garvevel.mobile.modules.planner.data.PlannedLessonDetailState
import be.garvevel.mobile.modules.planner.data.PlannerRepository
import be.garvevel.mobile.modules.planner.detail.BasePlannerViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class PlannerEditMiniDbItemsViewModel @Inject constructor(
    private val plannerRepository: PlannerRepository
) : BasePlannerViewModel() {

    /**
     * True from the moment save is called until its coroutine ends, whether the save succeeds or
     * fails.
     */
    var saveInProgress: Boolean = false
    /**
     * Expected values are "planned-lessons" or "planned-assignments"; reading it before it is
     * assigned throws.
     */
    lateinit var apiType: String

    private val _closeAction: MutableLiveData<SingleEvent<Unit>> = MutableLiveData()

    val closeAction: LiveData<SingleEvent<Unit>> get() = _closeAction

    fun save(
        selectedIds: List<MiniDbItemIdentifier>
    ) {
        saveInProgress = true
        viewModelScope.launch {
            try {
                when (apiType) {
                    "planned-lessons" -> {
                        // The cast throws if the detail is not in its Data state, and the catch
                        // block below receives that exception.
                        val detailState = plannerRepository.getDetailsPlannedLesson().value
                                as PlannedLessonDetailState.Data

                        val plannedLesson = plannerRepository.plannedLessonChangeMiniDbItems(
                                detailState.lesson.id,
                                selectedIds
                        )!!

                        // Only the two item fields come from the server reply; every other field
                        // keeps the value already cached.
                        val plannedLessonDetail = detailState.lesson.copy(
                                miniDBItems = plannedLesson.miniDBItems,
                                miniDbItemObjects = plannedLesson.miniDbItemObjects
                        )
                        // Assigning value requires the main thread, which viewModelScope's default
                        // dispatcher provides.
                        plannerRepository.getDetailsPlannedLesson().value =
                                PlannedLessonDetailState.Data(plannedLessonDetail)
                    }

                    "planned-assignments" -> {
                        val detailState = plannerRepository.getDetailsPlannedAssignment().value
                                as PlannedAssignmentDetailState.Data

                        val plannedAssignment = plannerRepository.plannedAssignmentChangeMiniDbItems(
                                detailState.assignment.id,
                                selectedIds
                        )!!

                        val plannedLessonDetail = detailState.assignment.copy(
                                miniDBItems = plannedAssignment.miniDBItems,
                                miniDbItemObjects = plannedAssignment.miniDbItemObjects
                        )
                        plannerRepository.getDetailsPlannedAssignment().value =
                                PlannedAssignmentDetailState.Data(plannedLessonDetail)
                    }

                    else -> TODO("changeMiniDbItems for type $apiType")
                }

                // Reached only when the chosen branch finished without throwing.
                _closeAction.value = SingleEvent(Unit)
            } catch (exception: Exception) {
                handleViolationsError(exception)
            } finally {
                // Runs after both success and failure, so a failed save does not leave the flag
                // stuck at true.
                saveInProgress = false
            }
        }
    }
}
