/*
 * Edits one planned lesson, chosen by the "ID" saved-state argument, by sending each change to the
 * server and publishing the result. The shared detail flow in the repository is the source of
 * truth: most edits write a new PlannedLessonDetailState.Data there, and the collector started in
 * init mirrors each Data value into the private state as Content. The flow for an edit is UI call,
 * then a repository call, then a copy of the current lesson merged with selected fields from the
 * response, then the shared flow, then the collector, then the UI state. Most edits read
 * stateAsContent, which needs a loaded lesson, and route failures to handleViolationsError from
 * the base class.
 */
package be.garvevel.mobile.modules.planner.detail.lesson.edit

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
import be.garvevel.mobile.modules.planner.data.Period
import be.garvevel.mobile.modules.planner.data.PlannedLesson
import be.garvevel.mobile.modules.planner.data.PlannedLessonDetailState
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

/**
 * Screen state that stays Loading until the first Data value reaches the collector in init.
 */
sealed interface UiState

data object Loading : UiState

/**
 * isLoading marks an attachment upload in progress; only the upload methods set it to true.
 */
data class Content(
    val lesson: PlannedLesson,
    val isLoading: Boolean = false
) : UiState

@HiltViewModel
class PlannedLessonEditViewModel @Inject constructor(
    savedState: SavedStateHandle,
    sessionManager: SessionManager,
    private val plannerRepository: PlannerRepository,
    private val addAttachmentsUseCase: PlannedElementAddAttachmentsUseCase
) : BasePlannedElementEditViewModel(sessionManager) {
    /**
     * The "ID" argument must be in saved state, because the !! throws during construction
     * otherwise.
     */
    private val plannedLessonId: String = savedState.get<String>("ID")!!
    /**
     * Passed as the element type to the attachment use case and to the attachment and weblink
     * delete calls.
     */
    override val apiType: String = "planned-lessons"

    private val _state = MutableStateFlow<UiState>(Loading)
    val state: StateFlow<UiState> = _state

    init {
        // Observe the global state
        viewModelScope.launch {
            plannerRepository.detailsPlannedLesson.collect {
                // Non-Data values are skipped, so state keeps its last Content instead of going
                // back to Loading. Each Data value builds a fresh Content with isLoading false, so
                // an emission during an upload also clears the spinner.
                if (it is PlannedLessonDetailState.Data) {
                    _state.value = Content(it.lesson)
                }
            }
        }

        // Trigger initial load if needed
        if (plannerRepository.detailsPlannedLesson.value is PlannedLessonDetailState.Empty) {
            fetchPlannedElement()
        }
    }

    /**
     * Publishes the loaded lesson through the repository flow rather than writing _state, so the
     * collector produces the Content. A null result makes the !! throw, and the catch logs it and
     * reports it as a network error event.
     */
    private fun fetchPlannedElement() {
        viewModelScope.launch {
            try {
                val lesson = plannerRepository.getPlannedLesson(plannedLessonId)!!
                plannerRepository.detailsPlannedLesson.value = PlannedLessonDetailState.Data(lesson)
            } catch (e: Exception) {
                Timber.e(e)
                _networkError.value = SingleEvent(e)
            }
        }
    }

    /**
     * The cast throws while state is Loading; inside try blocks that exception goes to
     * handleViolationsError, elsewhere it reaches the caller.
     */
    val stateAsContent: Content
        get() = _state.value as Content

    override val participants: Participants
        get() = (_state.value as Content).lesson.participants

    override val organisers: Organisers
        get() = stateAsContent.lesson.organisers

    /**
     * Returns at once; the server call and state update run in viewModelScope.
     */
    fun periodChanged(period: Period) {
        viewModelScope.launch { applyPeriodChange(period) }
    }

    fun iconChanged(iconName: String) {
        viewModelScope.launch { applyIconChange(iconName) }
    }

    /**
     * Only the period comes from the response. The rest of the lesson is read from state after the
     * server call returns, so changes published in the meantime are kept.
     */
    private suspend fun applyPeriodChange(period: Period) {
        try {
            val response =
                plannerRepository.plannedLessonReschedule(plannedLessonId, period)!!
            val updatedLesson = stateAsContent.lesson.copy(
                period = response.period
            )
            plannerRepository.detailsPlannedLesson.value =
                PlannedLessonDetailState.Data(updatedLesson)
        } catch (e: Exception) {
            handleViolationsError(e)
        }
    }

    /**
     * Unchanged or blank titles are ignored, so "   " sends nothing. No coroutine is launched here
     * and the detail flow is not written here, so any refresh depends on the repository call.
     */
    override fun titleChanged(newTitle: String) {
        val current = stateAsContent.lesson
        if (current.name != newTitle && newTitle.isNotBlank()) {
            plannerRepository.plannedLessonRenameAppScope(current, newTitle)
        }
    }

    /**
     * Unlike the title, blank or empty info is accepted, so the info text can be cleared; only an
     * unchanged value is skipped.
     */
    override fun infoChanged(newInfo: String) {
        val current = stateAsContent.lesson
        if (current.info != newInfo) {
            plannerRepository.plannedLessonChangeInfoAppScope(current, newInfo)
        }
    }

    /**
     * Same shape as the period change: only the icon from the response is merged into the current
     * lesson.
     */
    private suspend fun applyIconChange(iconName: String) {
        try {
            val response = plannerRepository.plannedLessonChangeIcon(plannedLessonId, iconName)!!
            val updatedLesson = stateAsContent.lesson.copy(
                icon = response.icon
            )
            plannerRepository.detailsPlannedLesson.value =
                PlannedLessonDetailState.Data(updatedLesson)
        } catch (e: Exception) {
            handleViolationsError(e)
        }
    }

    /**
     * Items are converted to course identifiers before launching. From the response only color,
     * courses and courseObjects are merged, because the server can change the lesson color when
     * courses change.
     */
    override fun coursesChanged(items: List<QuickSearchItem>) {
        val courses = items.mapToCourseIdentifiers()
        viewModelScope.launch {
            try {
                val updatedLesson =
                    plannerRepository.plannedLessonChangeCourses(plannedLessonId, courses)!!
                val current = stateAsContent.lesson
                current.copy(
                    color = updatedLesson.color,
                    courses = updatedLesson.courses,
                    courseObjects = updatedLesson.courseObjects
                ).also {
                    plannerRepository.detailsPlannedLesson.value = PlannedLessonDetailState.Data(it)
                }
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    /**
     * Callable while Loading: the spinner flag is only set when Content exists, and a success
     * without Content triggers a full fetch instead of a merge.
     */
    override fun uploadAttachments(items: List<FileInfo>) {
        // UI Loading State
        if (_state.value is Content) {
            _state.value = stateAsContent.copy(isLoading = true)
        }

        viewModelScope.launch {
            try {
                val addedAttachments =
                    addAttachmentsUseCase.addFiles(apiType, plannedLessonId, items)

                // Modify current available state
                if (_state.value is Content) {
                    val current = stateAsContent.lesson
                    // New attachments are appended after the existing ones, e.g. 2 existing plus 1
                    // added gives a list of 3.
                    val updatedAttachments = stateAsContent.lesson.attachments.toMutableList()
                        .apply { addAll(addedAttachments) }

                    val updatedLesson = current.copy(attachments = updatedAttachments)

                    // Clears the flag before publishing; the collector then replaces Content with
                    // the updated lesson, again with isLoading false.
                    _state.value = stateAsContent.copy(isLoading = false)
                    plannerRepository.detailsPlannedLesson.value =
                        PlannedLessonDetailState.Data(updatedLesson)
                } else {
                    // No content yet, so fetch the lesson
                    fetchPlannedElement()
                }
            } catch (e: Exception) {
                // The loading flag is only cleared when a lesson has been loaded.
                if (_state.value is Content) {
                    _state.value = stateAsContent.copy(isLoading = false)
                }
                handleViolationsError(e)
            }
        }
    }

    /**
     * Unlike uploadAttachments there is no Content check, so the cast on the first line throws to
     * the caller while state is Loading.
     */
    override fun uploadMyDocFileAttachment(item: MyDocFile) {
        _state.value = stateAsContent.copy(isLoading = true)

        viewModelScope.launch {
            try {
                val result = addAttachmentsUseCase.addMyDocFile(apiType, plannedLessonId, item)

                val current = stateAsContent.lesson
                val updated = current.copy(
                    attachments = stateAsContent.lesson.attachments.toMutableList()
                        .apply { addAll(result) }
                )

                _state.value = stateAsContent.copy(isLoading = false)
                plannerRepository.detailsPlannedLesson.value =
                    PlannedLessonDetailState.Data(updated)
            } catch (e: Exception) {
                // Clears the spinner before reporting the error; the cast here assumes Content is
                // still present.
                _state.value = stateAsContent.copy(isLoading = false)
                handleViolationsError(e)
            }
        }
    }

    /**
     * State changes only when the server reports true; a false result leaves the lesson as it is,
     * and a null result throws and is reported.
     */
    override fun deleteAttachment(attachment: Attachment) {
        viewModelScope.launch {
            try {
                val deleted =
                    plannerRepository.plannedElementDeleteAttachment(
                        apiType,
                        plannedLessonId,
                        attachment.id
                    )!!
                if (deleted) {
                    val current = stateAsContent.lesson
                    // remove drops the first element equal to the given attachment; if none
                    // matches, the list is published unchanged.
                    current.copy(
                        attachments = stateAsContent.lesson.attachments.toMutableList()
                            .apply { remove(attachment) }
                    ).also {
                        plannerRepository.detailsPlannedLesson.value =
                            PlannedLessonDetailState.Data(it)
                    }
                }
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    /**
     * Same rules as attachment deletion: local removal only after a true result, and only the
     * first equal weblink is removed.
     */
    override fun deleteWeblink(weblink: Weblink) {
        viewModelScope.launch {
            try {
                val deleted =
                    plannerRepository.plannedElementDeleteWeblink(
                        apiType,
                        plannedLessonId,
                        weblink.id
                    )!!
                if (deleted) {
                    val current = stateAsContent.lesson
                    current.copy(
                        weblinks = stateAsContent.lesson.weblinks.toMutableList()
                            .apply { remove(weblink) }
                    ).also {
                        plannerRepository.detailsPlannedLesson.value =
                            PlannedLessonDetailState.Data(it)
                    }
                }
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    /**
     * The new course list is built from current state before launching by dropping entries equal
     * to course.identifier(), e.g. [a, b, c] without b sends [a, c] through the same
     * change-courses call as coursesChanged.
     */
    override fun removeCourse(course: Course) {
        val courses =
            stateAsContent.lesson.courses.filterNot { it == course.identifier() }
        viewModelScope.launch {
            try {
                val updatedLesson =
                    plannerRepository.plannedLessonChangeCourses(plannedLessonId, courses)!!
                val current = stateAsContent.lesson
                current.copy(
                    color = updatedLesson.color,
                    courses = updatedLesson.courses,
                    courseObjects = updatedLesson.courseObjects
                ).also {
                    plannerRepository.detailsPlannedLesson.value = PlannedLessonDetailState.Data(it)
                }
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    /**
     * The label is converted with toPlannedLabel so it can be compared with the entries of the
     * lesson's labels list. The server response then supplies labels and both label object lists.
     */
    override fun removeLabel(label: Label) {
        viewModelScope.launch {
            try {
                val labels =
                    stateAsContent.lesson.labels.toMutableList()
                        .apply { remove(label.toPlannedLabel()) }
                        .toList()
                val updatedLesson =
                    plannerRepository.plannedLessonChangeLabels(plannedLessonId, labels)!!
                stateAsContent.lesson.copy(
                    labels = updatedLesson.labels,
                    platformLabelObjects = updatedLesson.platformLabelObjects,
                    userLabelObjects = updatedLesson.userLabelObjects
                ).also {
                    plannerRepository.detailsPlannedLesson.value = PlannedLessonDetailState.Data(it)
                }
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    /**
     * The whole current lesson is passed rather than only its id. Only the mini-db item list and
     * its objects are taken from the response.
     */
    override fun removeMiniDbItem(item: MiniDbItemDetails) {
        viewModelScope.launch {
            try {
                val updatedLesson =
                    plannerRepository.plannedLessonDeleteMiniDbItem(stateAsContent.lesson, item)!!
                stateAsContent.lesson.copy(
                    miniDBItems = updatedLesson.miniDBItems,
                    miniDbItemObjects = updatedLesson.miniDbItemObjects
                ).also {
                    plannerRepository.detailsPlannedLesson.value = PlannedLessonDetailState.Data(it)
                }
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    /**
     * Only organisers are copied from the response; other fields come from state read after the
     * call.
     */
    override fun saveOrganisers(users: List<String>, groups: List<String>, userRoles: List<String>) {
        viewModelScope.launch {
            try {
                val updated = plannerRepository.plannedLessonChangeOrganisers(
                    plannedLessonId,
                    users,
                    groups,
                    userRoles
                )!!
                val current = stateAsContent.lesson
                current.copy(organisers = updated.organisers).also {
                    plannerRepository.detailsPlannedLesson.value = PlannedLessonDetailState.Data(it)
                }
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    /**
     * Mirrors saveOrganisers, but merges only participants from the response.
     */
    override fun saveParticipants(users: List<String>, groups: List<String>, userRoles: List<String>) {
        viewModelScope.launch {
            try {
                val updated = plannerRepository.plannedLessonChangeParticipants(
                    plannedLessonId,
                    users,
                    groups,
                    userRoles
                )!!
                val current = stateAsContent.lesson
                current.copy(
                    participants = updated.participants
                ).also {
                    plannerRepository.detailsPlannedLesson.value = PlannedLessonDetailState.Data(it)
                }
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }
}
