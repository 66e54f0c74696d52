/*
 * Backs a screen that adds, changes or removes one weblink on a planned item. Each change goes to
 * the repository, and the repository's cached detail state for that item is then patched. The
 * screen calls init once with the weblink being edited and sets apiType to pick which of six item
 * kinds is open. It then calls delete, saveNewWeblink or updateWeblink. Each of these runs in
 * viewModelScope, reads the current Data state of the matching detail LiveData, calls the
 * repository and writes back a copy whose weblinks list shows the result. Errors go to
 * handleViolationsError, and closeAction tells the screen when to close.
 */
package be.garvevel.mobile.modules.planner.detail.edit.weblink

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.modules.planner.data.PlannedActivityDetailState
import be.garvevel.mobile.modules.planner.data.PlannedAssignmentDetailState
import be.garvevel.mobile.modules.planner.data.PlannedLessonDetailState
import be.garvevel.mobile.modules.planner.data.PlannedLessonFreeDayDetailState
import be.garvevel.mobile.modules.planner.data.PlannedRoutineDetailState
import be.garvevel.mobile.modules.planner.data.PlannedSchoolActivityDetailState
import be.garvevel.mobile.modules.planner.data.PlannerRepository
import be.garvevel.mobile.modules.planner.data.Weblink
import be.garvevel.mobile.modules.planner.detail.BasePlannerViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Keeps no copy of the planned item itself. Every write replaces the value of one of the
 * repository's detail LiveData, so anything observing that LiveData sees the changed weblinks list
 * without a new fetch.
 */
class PlannerEditWeblinkViewModel @Inject constructor(
    private val plannerRepository: PlannerRepository,
) : BasePlannerViewModel() {

    /**
     * Chooses the branch in all three request methods and is also passed to the repository as its
     * first argument. It must be set before any of them runs. It is first read inside the try
     * block, so an unset value throws there and reaches handleViolationsError.
     */
    lateinit var apiType: String
    /**
     * Each of the three request methods sets this back to true in its finally block, so it is true
     * again once the coroutine ends, whether the request worked or threw.
     */
    var savingEnabled: Boolean = true

    /**
     * Holds the weblink being edited; a null weblink inside the UiState means a new one is being
     * created. The request methods only read it, and delete is the only one that does, so it never
     * reflects the server's answer.
     */
    private val _state = MutableLiveData<UiState>()
    val state: LiveData<UiState> get() = _state
    /**
     * delete and saveNewWeblink post a close event in finally, so they post one after a failure
     * too. updateWeblink posts one only when its request and local update both succeed.
     */
    private val _closeAction = MutableLiveData<SingleEvent<Unit>>()
    val closeAction: LiveData<SingleEvent<Unit>> get() = _closeAction

    /**
     * Puts the weblink to edit (null for a new one) in the state; only the first call counts, so a
     * recreated screen keeps the state it had.
     */
    fun init(weblink: Weblink?) {
        if (_state.value == null) _state.value = UiState(weblink)
    }

    /**
     * Removes the weblink held in the state from the open item: the server is asked first, and the
     * local list is trimmed only if the server reports success.
     */
    fun delete() {
        viewModelScope.launch {
            try {
                // Both non-null assertions throw when init was not called or was called with null,
                // as for a new weblink. The throw is inside try, so it goes to
                // handleViolationsError and the screen is still told to close.
                val weblink = _state.value!!.weblink!!
                // All six branches follow the same steps and differ only in which detail LiveData
                // they read and write and which id field they send.
                when (apiType) {
                    "planned-lessons" -> {
                        // The cast expects the detail for this item kind to be loaded as Data. Any
                        // other state, or a null value, makes the cast throw, which the catch
                        // below handles.
                        val data = plannerRepository.detailsPlannedLesson.value as PlannedLessonDetailState.Data
                        // A null result from the repository makes the assertion throw, while false
                        // means the server did not delete it. In both cases the local list is left
                        // as it was.
                        val deleted =
                            plannerRepository.plannedElementDeleteWeblink(apiType, data.lesson.id, weblink.id)!!
                        if (deleted) {
                            val newWebLinks = data.lesson.weblinks.toMutableList()
                            // remove drops the first entry equal to the edited weblink, so [A, B,
                            // C] with B edited becomes [A, C]. If no entry is equal, the list
                            // stays unchanged.
                            newWebLinks.remove(weblink)
                            // A new Data wrapping a copied item is assigned rather than the old
                            // list being changed in place, so observers receive a fresh value.
                            // Setting value directly is allowed because viewModelScope runs on the
                            // main thread.
                            plannerRepository.detailsPlannedLesson.value = PlannedLessonDetailState.Data(
                                lesson = data.lesson.copy(
                                    weblinks = newWebLinks,
                                ),
                            )
                        }
                    }
                    "planned-activities" -> {
                        // Same steps as the lesson branch, using the activity's id and the
                        // activity detail LiveData.
                        val data = plannerRepository.detailsPlannedActivity.value as PlannedActivityDetailState.Data
                        val deleted =
                            plannerRepository.plannedElementDeleteWeblink(apiType, data.activity.id, weblink.id)!!
                        if (deleted) {
                            val newWebLinks = data.activity.weblinks.toMutableList()
                            newWebLinks.remove(weblink)
                            plannerRepository.detailsPlannedActivity.value = PlannedActivityDetailState.Data(
                                activity = data.activity.copy(
                                    weblinks = newWebLinks,
                                ),
                            )
                        }
                    }
                    "planned-lesson-free-days" -> {
                        // Same steps, for a lesson-free day.
                        val data = plannerRepository.detailsPlannedLessonFreeDay.value as PlannedLessonFreeDayDetailState.Data
                        val deleted =
                            plannerRepository.plannedElementDeleteWeblink(apiType, data.lessonFreeDay.id, weblink.id)!!
                        if (deleted) {
                            val newWebLinks = data.lessonFreeDay.weblinks.toMutableList()
                            newWebLinks.remove(weblink)
                            plannerRepository.detailsPlannedLessonFreeDay.value = PlannedLessonFreeDayDetailState.Data(
                                lessonFreeDay = data.lessonFreeDay.copy(
                                    weblinks = newWebLinks,
                                ),
                            )
                        }
                    }
                    "planned-school-activities" -> {
                        // Same steps, for a school activity.
                        val data = plannerRepository.detailsPlannedSchoolActivity.value as PlannedSchoolActivityDetailState.Data
                        val deleted =
                            plannerRepository.plannedElementDeleteWeblink(apiType, data.schoolActivity.id, weblink.id)!!
                        if (deleted) {
                            val newWebLinks = data.schoolActivity.weblinks.toMutableList()
                            newWebLinks.remove(weblink)
                            plannerRepository.detailsPlannedSchoolActivity.value = PlannedSchoolActivityDetailState.Data(
                                schoolActivity = data.schoolActivity.copy(
                                    weblinks = newWebLinks,
                                ),
                            )
                        }
                    }
                    "planned-assignments" -> {
                        // Same steps, for an assignment.
                        val data = plannerRepository.detailsPlannedAssignment.value as PlannedAssignmentDetailState.Data
                        val deleted =
                            plannerRepository.plannedElementDeleteWeblink(apiType, data.assignment.id, weblink.id)!!
                        if (deleted) {
                            val newWebLinks = data.assignment.weblinks.toMutableList()
                            newWebLinks.remove(weblink)
                            plannerRepository.detailsPlannedAssignment.value = PlannedAssignmentDetailState.Data(
                                assignment = data.assignment.copy(
                                    weblinks = newWebLinks,
                                ),
                            )
                        }
                    }
                    "planned-routines" -> {
                        // Same steps, for a routine.
                        val data = plannerRepository.detailsPlannedRoutine.value as PlannedRoutineDetailState.Data
                        val deleted =
                            plannerRepository.plannedElementDeleteWeblink(apiType, data.routine.id, weblink.id)!!
                        if (deleted) {
                            val newWebLinks = data.routine.weblinks.toMutableList()
                            newWebLinks.remove(weblink)
                            plannerRepository.detailsPlannedRoutine.value = PlannedRoutineDetailState.Data(
                                routine = data.routine.copy(
                                    weblinks = newWebLinks,
                                ),
                            )
                        }
                    }
                    else -> TODO("delete for type $apiType")
                }
            } catch (e: Exception) {
                // Receives every Exception from the branches: failed casts, null assertions, an
                // unset apiType and whatever the repository call throws.
                handleViolationsError(e)
            } finally {
                // Runs after success and failure alike, so the screen closes even when the delete
                // did not happen or threw.
                _closeAction.value = SingleEvent(Unit)
                savingEnabled = true
            }
        }
    }

    /**
     * Creates a weblink on the open item from the entered name, icon and url, and appends the
     * server's returned weblink to the cached list. It does not read the state set by init.
     */
    fun saveNewWeblink(
        name: String,
        icon: String,
        url: String,
    ) {
        viewModelScope.launch {
            try {
                // Same six kinds as delete. Each branch casts the matching detail to Data, so the
                // item must already be loaded.
                when (apiType) {
                    "planned-lessons" -> {
                        val data = plannerRepository.detailsPlannedLesson.value as PlannedLessonDetailState.Data
                        // The repository returns the created Weblink. That returned object is the
                        // one added locally, not one built from name, icon and url, so the local
                        // list holds whatever the server sent back. A null result throws at the
                        // assertion.
                        val weblink =
                            plannerRepository.plannedElementAddWeblink(
                                apiType,
                                data.lesson.id,
                                name,
                                icon,
                                url,
                            )!!
                        // The new link is appended at the end: [A, B] becomes [A, B, N]. Nothing
                        // is added when the call fails, because the assertion or the repository
                        // throws first.
                        val newWebLinks = data.lesson.weblinks.toMutableList()
                        newWebLinks.add(weblink)
                        // Replacing the whole Data value gives the detail screen the longer list
                        // at once.
                        plannerRepository.detailsPlannedLesson.value =
                            PlannedLessonDetailState.Data(
                                lesson = data.lesson.copy(
                                    weblinks = newWebLinks,
                                ),
                            )
                    }
                    "planned-activities" -> {
                        // Same steps as the lesson branch, for an activity.
                        val data = plannerRepository.detailsPlannedActivity.value as PlannedActivityDetailState.Data
                        val weblink =
                            plannerRepository.plannedElementAddWeblink(
                                apiType,
                                data.activity.id,
                                name,
                                icon,
                                url,
                            )!!
                        val newWebLinks = data.activity.weblinks.toMutableList()
                        newWebLinks.add(weblink)
                        plannerRepository.detailsPlannedActivity.value =
                            PlannedActivityDetailState.Data(
                                activity = data.activity.copy(
                                    weblinks = newWebLinks,
                                ),
                            )
                    }
                    "planned-lesson-free-days" -> {
                        // Same steps, for a lesson-free day.
                        val data = plannerRepository.detailsPlannedLessonFreeDay.value as PlannedLessonFreeDayDetailState.Data
                        val weblink =
                            plannerRepository.plannedElementAddWeblink(
                                apiType,
                                data.lessonFreeDay.id,
                                name,
                                icon,
                                url,
                            )!!
                        val newWebLinks = data.lessonFreeDay.weblinks.toMutableList()
                        newWebLinks.add(weblink)
                        plannerRepository.detailsPlannedLessonFreeDay.value =
                            PlannedLessonFreeDayDetailState.Data(
                                lessonFreeDay = data.lessonFreeDay.copy(
                                    weblinks = newWebLinks,
                                ),
                            )
                    }
                    "planned-school-activities" -> {
                        // Same steps, for a school activity.
                        val data = plannerRepository.detailsPlannedSchoolActivity.value as PlannedSchoolActivityDetailState.Data
                        val weblink =
                            plannerRepository.plannedElementAddWeblink(
                                apiType,
                                data.schoolActivity.id,
                                name,
                                icon,
                                url,
                            )!!
                        val newWebLinks = data.schoolActivity.weblinks.toMutableList()
                        newWebLinks.add(weblink)
                        plannerRepository.detailsPlannedSchoolActivity.value =
                            PlannedSchoolActivityDetailState.Data(
                                schoolActivity = data.schoolActivity.copy(
                                    weblinks = newWebLinks,
                                ),
                            )
                    }
                    "planned-assignments" -> {
                        // Same steps, for an assignment.
                        val data = plannerRepository.detailsPlannedAssignment.value as PlannedAssignmentDetailState.Data
                        val weblink =
                            plannerRepository.plannedElementAddWeblink(
                                apiType,
                                data.assignment.id,
                                name,
                                icon,
                                url,
                            )!!
                        val newWebLinks = data.assignment.weblinks.toMutableList()
                        newWebLinks.add(weblink)
                        plannerRepository.detailsPlannedAssignment.value =
                            PlannedAssignmentDetailState.Data(
                                assignment = data.assignment.copy(
                                    weblinks = newWebLinks,
                                ),
                            )
                    }
                    "planned-routines" -> {
                        // Same steps, for a routine.
                        val data = plannerRepository.detailsPlannedRoutine.value as PlannedRoutineDetailState.Data
                        val weblink =
                            plannerRepository.plannedElementAddWeblink(
                                apiType,
                                data.routine.id,
                                name,
                                icon,
                                url,
                            )!!
                        val newWebLinks = data.routine.weblinks.toMutableList()
                        newWebLinks.add(weblink)
                        plannerRepository.detailsPlannedRoutine.value =
                            PlannedRoutineDetailState.Data(
                                routine = data.routine.copy(
                                    weblinks = newWebLinks,
                                ),
                            )
                    }
                    else -> TODO("saveNewWeblink for type $apiType")
                }
            } catch (e: Exception) {
                // Failures land here, and the finally block below still closes the screen.
                handleViolationsError(e)
            } finally {
                // Closes the screen after both success and failure, as delete does.
                _closeAction.value = SingleEvent(Unit)
                savingEnabled = true
            }
        }
    }

    /**
     * Sends new name, icon and url for the weblink with weblinkId. It then swaps the server's
     * returned version into the cached list at the same position.
     */
    fun updateWeblink(
        weblinkId: String,
        name: String,
        icon: String,
        url: String,
    ) {
        viewModelScope.launch {
            try {
                // The branch is chosen by apiType, as in the other two methods. The weblink is
                // identified by the weblinkId argument, not by the state set by init.
                when (apiType) {
                    "planned-lessons" -> {
                        val data = plannerRepository.detailsPlannedLesson.value as PlannedLessonDetailState.Data
                        // Returns the changed Weblink from the repository, and a null result
                        // throws at the assertion before the cached list is touched.
                        val weblink =
                            plannerRepository.plannedElementChangeWeblink(
                                apiType,
                                data.lesson.id,
                                weblinkId,
                                name,
                                icon,
                                url,
                            )!!
                        // map keeps order and length and replaces every entry whose id matches.
                        // For example, [A, B, C] with B's id gives [A, B', C]. If no id matches,
                        // an equal list is written back.
                        val newWebLinks = data.lesson.weblinks.map { if (it.id == weblinkId) weblink else it }
                        plannerRepository.detailsPlannedLesson.value =
                            PlannedLessonDetailState.Data(
                                lesson = data.lesson.copy(
                                    weblinks = newWebLinks,
                                ),
                            )
                    }
                    "planned-activities" -> {
                        // Same steps as the lesson branch, for an activity.
                        val data = plannerRepository.detailsPlannedActivity.value as PlannedActivityDetailState.Data
                        val weblink =
                            plannerRepository.plannedElementChangeWeblink(
                                apiType,
                                data.activity.id,
                                weblinkId,
                                name,
                                icon,
                                url,
                            )!!
                        val newWebLinks = data.activity.weblinks.map { if (it.id == weblinkId) weblink else it }
                        plannerRepository.detailsPlannedActivity.value =
                            PlannedActivityDetailState.Data(
                                activity = data.activity.copy(
                                    weblinks = newWebLinks,
                                ),
                            )
                    }
                    "planned-lesson-free-days" -> {
                        // Same steps, for a lesson-free day.
                        val data = plannerRepository.detailsPlannedLessonFreeDay.value as PlannedLessonFreeDayDetailState.Data
                        val weblink =
                            plannerRepository.plannedElementChangeWeblink(
                                apiType,
                                data.lessonFreeDay.id,
                                weblinkId,
                                name,
                                icon,
                                url,
                            )!!
                        val newWebLinks = data.lessonFreeDay.weblinks.map { if (it.id == weblinkId) weblink else it }
                        plannerRepository.detailsPlannedLessonFreeDay.value =
                            PlannedLessonFreeDayDetailState.Data(
                                lessonFreeDay = data.lessonFreeDay.copy(
                                    weblinks = newWebLinks,
                                ),
                            )
                    }
                    "planned-school-activities" -> {
                        // Same steps, for a school activity.
                        val data = plannerRepository.detailsPlannedSchoolActivity.value as PlannedSchoolActivityDetailState.Data
                        val weblink =
                            plannerRepository.plannedElementChangeWeblink(
                                apiType,
                                data.schoolActivity.id,
                                weblinkId,
                                name,
                                icon,
                                url,
                            )!!
                        val newWebLinks = data.schoolActivity.weblinks.map { if (it.id == weblinkId) weblink else it }
                        plannerRepository.detailsPlannedSchoolActivity.value =
                            PlannedSchoolActivityDetailState.Data(
                                schoolActivity = data.schoolActivity.copy(
                                    weblinks = newWebLinks,
                                ),
                            )
                    }
                    "planned-assignments" -> {
                        // Same steps, for an assignment.
                        val data = plannerRepository.detailsPlannedAssignment.value as PlannedAssignmentDetailState.Data
                        val weblink =
                            plannerRepository.plannedElementChangeWeblink(
                                apiType,
                                data.assignment.id,
                                weblinkId,
                                name,
                                icon,
                                url,
                            )!!
                        val newWebLinks = data.assignment.weblinks.map { if (it.id == weblinkId) weblink else it }
                        plannerRepository.detailsPlannedAssignment.value =
                            PlannedAssignmentDetailState.Data(
                                assignment = data.assignment.copy(
                                    weblinks = newWebLinks,
                                ),
                            )
                    }
                    "planned-routines" -> {
                        // Same steps, for a routine.
                        val data = plannerRepository.detailsPlannedRoutine.value as PlannedRoutineDetailState.Data
                        val weblink =
                            plannerRepository.plannedElementChangeWeblink(
                                apiType,
                                data.routine.id,
                                weblinkId,
                                name,
                                icon,
                                url,
                            )!!
                        val newWebLinks = data.routine.weblinks.map { if (it.id == weblinkId) weblink else it }
                        plannerRepository.detailsPlannedRoutine.value =
                            PlannedRoutineDetailState.Data(
                                routine = data.routine.copy(
                                    weblinks = newWebLinks,
                                ),
                            )
                    }
                    else -> TODO("updateWeblink for type $apiType")
                }
                // Reached only when the branch finished without throwing. Unlike the other two
                // methods, updateWeblink does not send a close event after a failure, so the
                // screen stays open.
                _closeAction.value = SingleEvent(Unit)
            } catch (e: Exception) {
                // Gets the same kinds of exceptions as in delete, but here no close event follows.
                handleViolationsError(e)
            } finally {
                // Only the saving flag is reset in finally, so a failed update leaves the user
                // able to try again on the same screen.
                savingEnabled = true
            }
        }
    }
}
