/*
 * Backs the edit screen for one planned assignment. Each edit is sent to the planner repository,
 * and the result is written into the repository's shared detailsPlannedAssignment flow rather than
 * straight into the UI state. A collector started in init turns each Data value of that flow into
 * a Content state, so that flow is the single source the UI follows. Most edits copy only the
 * fields the server changed onto the current local assignment. Failures during edits go to
 * handleViolationsError, and failures while loading go to _networkError.
 */
package be.garvevel.mobile.modules.planner.detail.assignment.edit

import be.garvevel.mobile.common.SingleEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.modules.planner.data.Attachment
import be.garvevel.mobile.modules.planner.data.Course
import be.garvevel.mobile.modules.planner.data.Label
import be.garvevel.mobile.modules.planner.data.MiniDbItemDetails
import be.garvevel.mobile.modules.planner.data.Organisers
import be.garvevel.mobile.modules.planner.data.Participants
import be.garvevel.mobile.modules.planner.data.PlannedAssignmentDetailState
import be.garvevel.mobile.modules.planner.data.PlannerRepository
import be.garvevel.mobile.modules.planner.data.Weblink
import be.garvevel.mobile.modules.planner.data.usecase.PlannedElementAddAttachmentsUseCase
import be.garvevel.mobile.modules.planner.detail.BasePlannedElementEditViewModel
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchItem
import be.garvevel.mobile.network.services.FileInfo
import be.garvevel.mobile.network.services.MyDocFile
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * plannerRepository and plannedAssignmentId are internal so that the suspend extension functions
 * in this package can reach them.
 */
class PlannedAssignmentEditViewModel @Inject constructor(
    savedState: SavedStateHandle,
    sessionManager: SessionManager,
    internal val plannerRepository: PlannerRepository,
    private val addAttachmentsUseCase: PlannedElementAddAttachmentsUseCase
) : BasePlannedElementEditViewModel(sessionManager) {

    /**
     * Read once at construction. The `!!` throws if the saved state has no "ID" entry, so the
     * screen must be opened with that argument.
     */
    internal val plannedAssignmentId = savedState.get<String>("ID")!!
    /**
     * Passed with the assignment id to the shared attachment, weblink and upload calls.
     */
    override val apiType: String = "planned-assignments"

    // UI state -------------------------------------------------------------------------------------------------------
    private val _state = MutableStateFlow<UiState>(Loading)
    /**
     * Starts as Loading and becomes Content only through the init collector or the spinner updates
     * below. Nothing in this class sets it back to Loading.
     */
    val state: StateFlow<UiState> = _state

    init {
        // The collector lives as long as viewModelScope. Each Data value replaces the state with a
        // fresh Content whose spinner flag is false, so any repository write also clears an
        // attachments spinner. Other repository states are ignored, and the previous UI state
        // stays.
        viewModelScope.launch {
            plannerRepository.detailsPlannedAssignment.collect {
                when (it) {
                    is PlannedAssignmentDetailState.Data -> _state.value = Content(it.assignment, false)
                    else                                 -> Unit
                }
            }
        }
        // Fetches only when the repository holds Empty. If it already holds Data, the collector
        // above delivers that value without a network call.
        if (plannerRepository.detailsPlannedAssignment.value is PlannedAssignmentDetailState.Empty) {
            viewModelScope.launch {
                try {
                    // The `!!` turns a null result into an exception, which lands in the catch
                    // like a network failure.
                    val assignment = plannerRepository.getPlannedAssignment(plannedAssignmentId)!!
                    plannerRepository.detailsPlannedAssignment.value =
                        PlannedAssignmentDetailState.Data(assignment)
                } catch (e: Exception) {
                    Timber.e(e)
                    _networkError.value = SingleEvent(e)
                }
            }
        }
    }

    /**
     * Both read through stateAsContent, so they throw until the first Content arrives.
     */
    override val organisers: Organisers
        get() = stateAsContent.assignment.organisers
    override val participants: Participants
        get() = stateAsContent.assignment.participants

    /**
     * An unchecked cast that throws ClassCastException while the state is still Loading. Inside
     * the try blocks below, that exception goes to handleViolationsError. Outside a try, it
     * propagates to the caller.
     */
    val stateAsContent: Content
        get() = _state.value as Content

    /**
     * Skips blank titles and unchanged names, so only a real rename reaches the repository. The
     * repository is called directly here, not from a coroutine of this view model.
     */
    override fun titleChanged(newTitle: String) {
        val assignment = stateAsContent.assignment
        if (assignment.name != newTitle && newTitle.isNotBlank()) {
            plannerRepository.plannedAssignmentRenameAppScope(assignment, newTitle)
        }
    }

    /**
     * Unlike titleChanged, a blank info is accepted, and only an unchanged value is skipped.
     */
    override fun infoChanged(info: String) {
        val assignment = stateAsContent.assignment
        if (assignment.info != info) {
            plannerRepository.plannedAssignmentChangeInfoAppScope(assignment, info)
        }
    }

    /**
     * Sends the new organiser lists, then copies only organisers from the response onto the
     * current assignment. Example: if the response lists two organising users, those replace the
     * local organisers, while name, courses and attachments keep their local values.
     */
    override fun saveOrganisers(
        users: List<String>,
        groups: List<String>,
        userRoles: List<String>
    ) {
        viewModelScope.launch {
            try {
                val assignment = plannerRepository.plannedAssignmentChangeOrganisers(
                    plannedAssignmentId,
                    users,
                    groups,
                    userRoles
                )!!
                // stateAsContent is read after the suspending call returns, so the copy starts
                // from whatever assignment is current at that moment.
                plannerRepository.detailsPlannedAssignment.value =
                    PlannedAssignmentDetailState.Data(stateAsContent.assignment.copy(organisers = assignment.organisers))
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    /**
     * Same pattern as saveOrganisers, applied to participants only.
     */
    override fun saveParticipants(
        users: List<String>,
        groups: List<String>,
        userRoles: List<String>
    ) {
        viewModelScope.launch {
            try {
                val assignment = plannerRepository.plannedAssignmentChangeParticipants(
                    plannedAssignmentId,
                    users,
                    groups,
                    userRoles
                )!!
                plannerRepository.detailsPlannedAssignment.value =
                    PlannedAssignmentDetailState.Data(stateAsContent.assignment.copy(participants = assignment.participants))
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    /**
     * Converts the picked search items into course identifiers and sends the full list, which
     * replaces the assignment's courses. courseObjects and color are taken from the response
     * together with courses, so all three stay consistent.
     */
    override fun coursesChanged(courses: List<QuickSearchItem>) {
        val courseIdFolksIds = courses.mapToCourseIdentifiers()
        viewModelScope.launch {
            try {
                val assignment = plannerRepository.plannedAssignmentChangeCourses(
                    plannedAssignmentId,
                    courseIdFolksIds
                )!!
                plannerRepository.detailsPlannedAssignment.value =
                    PlannedAssignmentDetailState.Data(
                        stateAsContent.assignment
                            .copy(
                                courses = assignment.courses,
                                courseObjects = assignment.courseObjects,
                                color = assignment.color
                            )
                    )
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    /**
     * Passes the whole current assignment rather than the id. Both miniDBItems and
     * miniDbItemObjects are taken from the response so the ids and the objects match.
     */
    override fun removeMiniDbItem(details: MiniDbItemDetails) {
        viewModelScope.launch {
            try {
                val assignment = plannerRepository.plannedAssignmentDeleteMiniDbItem(
                    stateAsContent.assignment,
                    details
                )!!
                plannerRepository.detailsPlannedAssignment.value =
                    PlannedAssignmentDetailState.Data(
                        stateAsContent.assignment.copy(
                            miniDBItems = assignment.miniDBItems,
                            miniDbItemObjects = assignment.miniDbItemObjects
                        )
                    )
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    override fun removeCourse(course: Course) {
        // Drops every identifier equal to course.identifier(). Example: courses [x, y] and a
        // course whose identifier is x send [y]. If the identifier is absent, the unchanged list
        // is still sent.
        val coursesWithoutOne =
            stateAsContent.assignment.courses.filter { it != course.identifier() }
        viewModelScope.launch {
            try {
                val assignment = plannerRepository.plannedAssignmentChangeCourses(
                    plannedAssignmentId,
                    coursesWithoutOne
                )!!
                plannerRepository.detailsPlannedAssignment.value =
                    PlannedAssignmentDetailState.Data(
                        stateAsContent.assignment
                            .copy(
                                courses = assignment.courses,
                                courseObjects = assignment.courseObjects,
                                color = assignment.color
                            )
                    )
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    override fun removeLabel(label: Label) {
        viewModelScope.launch {
            try {
                // remove drops only the first label equal to label.toPlannedLabel(), and if none
                // matches the unchanged list is still sent. The three label fields from the
                // response then replace the local ones together.
                val labelsWithoutOneAsPlatformLabel = stateAsContent.assignment.labels
                    .toMutableList()
                    .also { it.remove(label.toPlannedLabel()) }
                    .toList()
                val assignment = plannerRepository.plannedAssignmentChangeLabels(
                    plannedAssignmentId,
                    labelsWithoutOneAsPlatformLabel
                )!!
                plannerRepository.detailsPlannedAssignment.value =
                    PlannedAssignmentDetailState.Data(
                        stateAsContent.assignment.copy(
                            labels = assignment.labels,
                            platformLabelObjects = assignment.platformLabelObjects,
                            userLabelObjects = assignment.userLabelObjects
                        )
                    )
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    override fun deleteAttachment(attachment: Attachment) {
        viewModelScope.launch {
            try {
                // The local list changes only when the repository reports true. A false result
                // leaves the state as it is, and a null result throws from `!!` into the catch.
                val deleteSuccess = plannerRepository.plannedElementDeleteAttachment(
                    apiType,
                    plannedAssignmentId,
                    attachment.id
                )!!
                if (deleteSuccess) {
                    // Removes the first attachment equal to the argument from a copy, so the
                    // current assignment's own list is not touched.
                    val attachments =
                        stateAsContent.assignment.attachments
                            .toMutableList()
                            .also { it.remove(attachment) }
                    plannerRepository.detailsPlannedAssignment.value =
                        PlannedAssignmentDetailState.Data(
                            stateAsContent.assignment.copy(
                                attachments = attachments
                            )
                        )
                }
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    override fun deleteWeblink(weblink: Weblink) {
        viewModelScope.launch {
            try {
                // Same flow as deleteAttachment: weblinks are removed locally only when the
                // repository reports true.
                val deleteSuccess = plannerRepository.plannedElementDeleteWeblink(
                    apiType,
                    plannedAssignmentId,
                    weblink.id
                )!!
                if (deleteSuccess) {
                    val weblinks =
                        stateAsContent.assignment.weblinks
                            .toMutableList()
                            .also { it.remove(weblink) }
                    plannerRepository.detailsPlannedAssignment.value =
                        PlannedAssignmentDetailState.Data(
                            stateAsContent.assignment.copy(
                                weblinks = weblinks
                            )
                        )
                }
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }
    override fun uploadAttachments(fileInfos: List<FileInfo>) {
        // The spinner flag exists only on Content, so nothing is shown while Loading.
        if (_state.value is Content) {
            _state.value = stateAsContent.copy(showSpinnerInAttachments = true)
        }
        viewModelScope.launch {
            try {
                // The use case returns the attachments it added, and these are appended to the
                // current list.
                val attachments = addAttachmentsUseCase.addFiles(apiType, plannedAssignmentId, fileInfos)
                if (_state.value is Content) {
                    val assignment = stateAsContent.assignment.copy(
                        attachments = ArrayList(stateAsContent.assignment.attachments).also { it.addAll(attachments) }
                    )
                    // The spinner is cleared before the repository write, and the collector then
                    // sets Content again with the flag false.
                    _state.value = stateAsContent.copy(showSpinnerInAttachments = false)
                    plannerRepository.detailsPlannedAssignment.value = PlannedAssignmentDetailState.Data(assignment)
                } else {
                    // If the state was not Content when the upload finished, there is no local
                    // assignment to append to. The whole assignment is fetched again instead, with
                    // the same error handling as in init.
                    viewModelScope.launch {
                        try {
                            val assignment = plannerRepository.getPlannedAssignment(plannedAssignmentId)!!
                            plannerRepository.detailsPlannedAssignment.value =
                                PlannedAssignmentDetailState.Data(assignment)
                        } catch (e: Exception) {
                            Timber.e(e)
                            _networkError.value = SingleEvent(e)
                        }
                    }
                }
            } catch (e: Exception) {
                // The loading flag exists only on Content; while the state is still Loading there
                // is nothing to clear.
                if (_state.value is Content) {
                    _state.value = stateAsContent.copy(showSpinnerInAttachments = false)
                }
                handleViolationsError(e)
            }
        }
    }

    override fun uploadMyDocFileAttachment(file: MyDocFile) {
        // Unlike uploadAttachments, this does not check for Content. The cast here runs on the
        // calling thread and throws there if the state is still Loading.
        _state.value = stateAsContent.copy(showSpinnerInAttachments = true)
        viewModelScope.launch {
            try {
                // Adds the given MyDocFile through the use case. After that it follows the same
                // steps as uploadAttachments: append the returned attachments, clear the spinner,
                // then write to the repository.
                val attachments = addAttachmentsUseCase.addMyDocFile(apiType, plannedAssignmentId, file)
                val assignment = stateAsContent.assignment.copy(
                    attachments = ArrayList(stateAsContent.assignment.attachments).also { it.addAll(attachments) }
                )
                _state.value = stateAsContent.copy(showSpinnerInAttachments = false)
                plannerRepository.detailsPlannedAssignment.value = PlannedAssignmentDetailState.Data(assignment)
            } catch (e: Exception) {
                _state.value = stateAsContent.copy(showSpinnerInAttachments = false)
                handleViolationsError(e)
            }
        }
    }
}
