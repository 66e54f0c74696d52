/*
 * Backs the screen that edits one planned routine, found by the "ID" saved-state entry. The
 * repository's detail flow is the single source of truth. The init block mirrors each Data
 * emission into state as Content. Each edit sends one change to the repository, copies the current
 * routine with the fields the response returns, and writes a new Data value back into that flow,
 * so the view reaches the screen through the collector. Edit methods read stateAsContent, so they
 * expect Content to be showing.
 */
package be.garvevel.mobile.modules.planner.detail.routine.edit

import be.garvevel.mobile.common.SingleEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.modules.planner.data.Attachment
import be.garvevel.mobile.modules.planner.data.Course
import be.garvevel.mobile.modules.planner.data.CourseIdentifier
import be.garvevel.mobile.modules.planner.data.Label
import be.garvevel.mobile.modules.planner.data.Organisers
import be.garvevel.mobile.modules.planner.data.Participants
import be.garvevel.mobile.modules.planner.data.Period
import be.garvevel.mobile.modules.planner.data.PlannedRoutineDetailState
import be.garvevel.mobile.modules.planner.data.PlannerRepository
import be.garvevel.mobile.modules.planner.data.Weblink
import be.garvevel.mobile.modules.planner.data.usecase.PlannedElementAddAttachmentsUseCase
import be.garvevel.mobile.modules.planner.detail.BasePlannedElementEditViewModel
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchItem
import be.garvevel.mobile.network.services.FileInfo
import be.garvevel.mobile.network.services.MyDocFile
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class PlannedRoutineEditViewModel @Inject constructor(
    savedState: SavedStateHandle,
    sessionManager: SessionManager,
    private val plannerRepository: PlannerRepository,
    private val addAttachmentsUseCase: PlannedElementAddAttachmentsUseCase,
) : BasePlannedElementEditViewModel(sessionManager) {

    /**
     * Starts as Loading and becomes Content on the first Data emission. Nothing in this class sets
     * it back to Loading.
     */
    private val _state = MutableStateFlow<UiState>(Loading)
    val state: StateFlow<UiState> = _state

    /**
     * Valid only once state holds Content; the cast does not accept Loading.
     */
    val stateAsContent: Content
        get() = _state.value as Content

    /**
     * The destination must supply "ID"; without it the non-null assertion throws while the view
     * model is built.
     */
    private val plannedRoutineId: String = savedState["ID"]!!

    /**
     * Passed as the element type to the attachment use case and to the shared delete calls.
     */
    override val apiType: String = "planned-routines"

    /**
     * Read from the current routine on each access, so it always reflects the latest Data mirrored
     * into state.
     */
    override val participants: Participants
        get() = stateAsContent.routine.participants

    override val organisers: Organisers
        get() = stateAsContent.routine.organisers

    init {
        // Lives as long as viewModelScope. States other than Data are ignored, so state keeps its
        // previous value. Each Data rebuilds Content with the attachment spinner off.
        viewModelScope.launch {
            plannerRepository.getDetailsPlannedRoutine().collect { response ->
                if (response is PlannedRoutineDetailState.Data) {
                    _state.value = Content(response.routine, false)
                }
            }
        }
        // Checked right after the collector is launched. Only Empty triggers a network fetch; a
        // routine already cached in the flow is reused as is.
        val response = plannerRepository.getDetailsPlannedRoutine().value
        if (response is PlannedRoutineDetailState.Empty) fetchPlannedElement()
    }

    override fun infoChanged(info: String) {
        val routine = stateAsContent.routine
        // An unchanged value sends no request. This method writes nothing back, so the screen
        // changes only if the repository emits new Data.
        if (routine.info == info) return
        plannerRepository.plannedRoutineChangeInfoAppScope(routine, info)
    }

    override fun titleChanged(newTitle: String) {
        val routine = stateAsContent.routine
        // Blank titles such as "   " are dropped, as are unchanged ones.
        if (routine.name == newTitle || newTitle.isBlank()) return
        plannerRepository.plannedRoutineRenameAppScope(routine, newTitle)
    }

    override fun removeCourse(course: Course) {
        // Matches by identifier and drops every equal entry, then sends the whole remaining list.
        val courses = stateAsContent.routine.courses.filterNot { it == course.identifier() }
        saveCourses(courses)
    }

    override fun coursesChanged(list: List<QuickSearchItem>) {
        // The search selection replaces the full course list rather than adding to it.
        val courses = list.mapToCourseIdentifiers()
        saveCourses(courses)
    }

    override fun saveOrganisers(users: List<String>, groups: List<String>, userRoles: List<String>) {
        viewModelScope.launch {
            try {
                // A null response fails the non-null assertion, and the catch below sends that to
                // handleViolationsError like any other error.
                val response = plannerRepository.plannedRoutineChangeOrganisers(
                    plannedRoutineId,
                    users,
                    groups,
                    userRoles)!!
                // Only organisers come from the response; every other field keeps its local value.
                val routine = stateAsContent.routine.copy(organisers = response.organisers)
                // Written to the repository flow, not to state, so the collector turns it into
                // Content.
                plannerRepository.getDetailsPlannedRoutine().value = PlannedRoutineDetailState.Data(routine)
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    override fun saveParticipants(users: List<String>, groups: List<String>, userRoles: List<String>) {
        viewModelScope.launch {
            try {
                val response = plannerRepository.plannedRoutineChangeParticipants(
                    plannedRoutineId,
                    users,
                    groups,
                    userRoles)!!
                val routine = stateAsContent.routine.copy(participants = response.participants)
                plannerRepository.getDetailsPlannedRoutine().value = PlannedRoutineDetailState.Data(routine)
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    override fun removeLabel(label: Label) {
        viewModelScope.launch {
            try {
                val labels = stateAsContent.routine.labels.toMutableList()
                // Removes the first entry equal to the converted label. If there is no match, the
                // list is unchanged but the request is still sent.
                labels.remove(label.toPlannedLabel())
                val response = plannerRepository.plannedRoutineChangeLabels(plannedRoutineId, labels.toList())!!
                // The id list and both label object lists are replaced together, so they stay
                // consistent with each other.
                val routine = stateAsContent.routine.copy(
                    labels = response.labels,
                    userLabelObjects = response.userLabelObjects,
                    platformLabelObjects = response.platformLabelObjects,
                )
                plannerRepository.getDetailsPlannedRoutine().value = PlannedRoutineDetailState.Data(routine)
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    override fun uploadMyDocFileAttachment(file: MyDocFile) {
        // The spinner shows before the upload starts. The routine is read again after the suspend
        // call, so any Data that arrived meanwhile is kept and the new files are added to it.
        _state.value = stateAsContent.copy(showSpinnerInAttachments = true)
        viewModelScope.launch {
            try {
                val response = addAttachmentsUseCase.addMyDocFile(apiType, plannedRoutineId, file)
                val attachments = stateAsContent.routine.attachments.toMutableList()
                attachments.addAll(response)
                val routine = stateAsContent.routine.copy(attachments = attachments)
                // Also cleared by the Data written next, because the collector rebuilds Content
                // with the spinner off.
                _state.value = stateAsContent.copy(showSpinnerInAttachments = false)
                plannerRepository.getDetailsPlannedRoutine().value = PlannedRoutineDetailState.Data(routine)
            } catch (e: Exception) {
                _state.value = stateAsContent.copy(showSpinnerInAttachments = false)
                handleViolationsError(e)
            }
        }
    }

    override fun uploadAttachments(files: List<FileInfo>) {
        // Guarded, unlike the single-file upload, so this may run while still Loading.
        if (_state.value is Content) {
            _state.value = stateAsContent.copy(showSpinnerInAttachments = true)
        }
        viewModelScope.launch {
            try {
                val response = addAttachmentsUseCase.addFiles(apiType, plannedRoutineId, files)
                // If no routine is loaded yet, the whole routine is fetched again so the server's
                // attachment list shows up.
                if (_state.value is Content) {
                    val attachments = stateAsContent.routine.attachments.toMutableList()
                    attachments.addAll(response)
                    val routine = stateAsContent.routine.copy(attachments = attachments)
                    _state.value = stateAsContent.copy(showSpinnerInAttachments = false)
                    plannerRepository.getDetailsPlannedRoutine().value = PlannedRoutineDetailState.Data(routine)
                } else
                    fetchPlannedElement()
            } catch (e: Exception) {
                // The spinner is cleared only when Content is shown, so an upload that fails while
                // the state is Loading still reaches the error handler.
                if (_state.value is Content) {
                    _state.value = stateAsContent.copy(showSpinnerInAttachments = false)
                }
                handleViolationsError(e)
            }
        }
    }

    override fun deleteAttachment(attachment: Attachment) {
        viewModelScope.launch {
            try {
                // A false result leaves the local list untouched and reports nothing.
                val deleted = plannerRepository.plannedElementDeleteAttachment(apiType, plannedRoutineId, attachment.id)!!
                if (deleted) {
                    val attachments = stateAsContent.routine.attachments.toMutableList()
                    // Relies on Attachment equality to find the entry to drop.
                    attachments.remove(attachment)
                    val routine = stateAsContent.routine.copy(attachments = attachments)
                    plannerRepository.getDetailsPlannedRoutine().value = PlannedRoutineDetailState.Data(routine)
                }
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    override fun deleteWeblink(weblink: Weblink) {
        viewModelScope.launch {
            try {
                val deleted = plannerRepository.plannedElementDeleteWeblink(apiType, plannedRoutineId, weblink.id)!!
                if (deleted) {
                    val weblinks = stateAsContent.routine.weblinks.toMutableList()
                    weblinks.remove(weblink)
                    val routine = stateAsContent.routine.copy(weblinks = weblinks)
                    plannerRepository.getDetailsPlannedRoutine().value = PlannedRoutineDetailState.Data(routine)
                }
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    fun periodChanged(savePeriod: Period) {
        viewModelScope.launch {
            try {
                // The stored period comes from the response, not from savePeriod, so any change
                // the server makes is what the screen shows.
                val response = plannerRepository.plannedRoutineReschedule(plannedRoutineId, savePeriod)!!
                val routine = stateAsContent.routine.copy(period = response.period)
                plannerRepository.getDetailsPlannedRoutine().value = PlannedRoutineDetailState.Data(routine)
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    private fun saveCourses(courses: List<CourseIdentifier>) {
        viewModelScope.launch {
            try {
                val response = plannerRepository.plannedRoutineChangeCourses(plannedRoutineId, courses)!!
                // Course identifiers and course objects are replaced together from one response.
                plannerRepository.getDetailsPlannedRoutine().value = PlannedRoutineDetailState.Data(
                    stateAsContent.routine.copy(
                        courses = response.courses,
                        courseObjects = response.courseObjects,
                    )
                )
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    private fun fetchPlannedElement() {
        viewModelScope.launch {
            try {
                // Used only when the flow held Empty at start. It replaces the whole cached
                // routine.
                val response = plannerRepository.getPlannedRoutine(plannedRoutineId)!!
                plannerRepository.getDetailsPlannedRoutine().value = PlannedRoutineDetailState.Data(response)
            } catch (e: Exception) {
                // Failure here is logged and raised as a one-time network error event, not a
                // violation error, and state stays Loading.
                Timber.e(e)
                _networkError.value = SingleEvent(e)
            }
        }
    }
}
