/*
 * Backs the edit screen for one planned lesson-free day, identified by the "ID" saved-state entry.
 * The repository's detailsPlannedLessonFreeDay holder is the shared source: the collector in init
 * copies every Data value into the local state as Content. Each edit method calls the server and
 * then writes a rebuilt copy back into that holder, so the screen refreshes through the same
 * collector. Until the first Data arrives the state stays Loading and stateAsContent casts throw,
 * so most edit paths assume the content has loaded. Edit failures go to handleViolationsError,
 * while a failed initial load is posted as a network error event.
 */
package be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit

import be.garvevel.mobile.common.SingleEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.modules.planner.data.Attachment
import be.garvevel.mobile.modules.planner.data.Course
import be.garvevel.mobile.modules.planner.data.Organisers
import be.garvevel.mobile.modules.planner.data.Participants
import be.garvevel.mobile.modules.planner.data.PlannedLessonFreeDayDetailState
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

class PlannedLessonFreeDayEditViewModel @Inject constructor(
    savedState: SavedStateHandle,
    sessionManager: SessionManager,
    val plannerRepository: PlannerRepository,
    private val addAttachmentsUseCase: PlannedElementAddAttachmentsUseCase
) : BasePlannedElementEditViewModel(sessionManager) {

    /**
     * Read once at construction; the !! makes creation fail if the saved state has no "ID" string.
     */
    val plannedLessonFreeDayId: String = savedState.get<String>("ID")!!

    /**
     * Passed with the id to the shared attachment use case and to the repository delete calls.
     */
    override val apiType: String = "planned-lesson-free-days"

    /**
     * Starts as Loading and becomes Content only through the collector in init, after which the
     * attachment methods copy it to toggle the spinner.
     */
    private val _state: MutableStateFlow<UiState> = MutableStateFlow(Loading)
    val state: StateFlow<UiState> = _state

    init {
        viewModelScope.launch {
            plannerRepository.detailsPlannedLessonFreeDay.collect { state ->
                state as? PlannedLessonFreeDayDetailState.Data ?: return@collect
                // Every holder update also resets the attachment spinner to false, whatever it was
                // before.
                _state.value = Content(lessonFreeDay = state.lessonFreeDay, showSpinnerInAttachments = false)
            }
        }
        // The fetch runs only when nothing is cached; if the holder already has Data, the
        // collector above delivers it instead.
        if (plannerRepository.detailsPlannedLessonFreeDay.value is
            PlannedLessonFreeDayDetailState.Empty) {
            fetchPlannedElement()
        }
    }

    private fun fetchPlannedElement() {
        viewModelScope.launch {
            try {
                val lessonFreeDay = plannerRepository.getPlannedLessonFreeDay(
                    plannedLessonFreeDayId
                )!!
                plannerRepository.detailsPlannedLessonFreeDay.value =
                    PlannedLessonFreeDayDetailState.Data(lessonFreeDay)
            } catch (e: Exception) {
                Timber.e(e)
                // Posted as a one-shot event; the state remains Loading.
                _networkError.value = SingleEvent(e)
            }
        }
    }

    /**
     * Read from the current content, so it throws if the element has not loaded.
     */
    override val participants: Participants
        get() = stateAsContent.lessonFreeDay.participants

    /**
     * Every read throws, and saveOrganisers is a no-op to match.
     */
    override val organisers: Organisers
        get() = throw IllegalStateException("lessonFreeDays doesn't have organisers")

    override fun infoChanged(info: String) {
        val lessonFreeDay = stateAsContent.lessonFreeDay
        // Unchanged text causes no repository call, and the holder is not updated here.
        if (lessonFreeDay.info != info) {
            plannerRepository.plannedLessonFreeDayChangeInfoAppScope(lessonFreeDay, info)
        }
    }

    override fun titleChanged(newTitle: String) {
        val lessonFreeDay = stateAsContent.lessonFreeDay
        // Blank or unchanged titles are dropped, e.g. "   " or the current name, so no rename is
        // sent.
        if (lessonFreeDay.name == newTitle || newTitle.isBlank()) {
            return
        }
        plannerRepository.plannedLessonFreeDayRenameAppScope(lessonFreeDay, newTitle)
    }

    override fun saveParticipants(users: List<String>, groups: List<String>, userRoles: List<String>) {
        viewModelScope.launch {
            try {
                val result = plannerRepository.plannedLessonFreeDayChangeParticipants(
                    plannedLessonFreeDayId,
                    users,
                    groups,
                    userRoles
                )!!
                // Only the participants come from the server reply; every other field is kept from
                // the current content.
                val newEvent = stateAsContent.lessonFreeDay.copy(participants = result.participants)
                plannerRepository.detailsPlannedLessonFreeDay.value =
                    PlannedLessonFreeDayDetailState.Data(newEvent)
            } catch (exception: Exception) {
                handleViolationsError(exception)
            }
        }
    }

    /**
     * Course edits are ignored for this element type, as is removeCourse below.
     */
    override fun coursesChanged(items: List<QuickSearchItem>) {
        // Do nothing
    }

    override fun removeCourse(course: Course) {
        // Do nothing
    }

    override fun uploadAttachments(fileInfos: List<FileInfo>) {
        val stateValue = _state.value
        // The spinner is shown only once content exists; during Loading the upload still goes
        // ahead.
        if (stateValue is Content) {
            _state.value = stateAsContent.copy(showSpinnerInAttachments = true)
        }
        viewModelScope.launch {
            try {
                val newAttachments = addAttachmentsUseCase.addFiles(
                    apiType,
                    plannedLessonFreeDayId,
                    fileInfos
                )
                // If content is still missing when the upload returns, there is nothing to merge
                // into, so the whole element is fetched again instead.
                if (_state.value !is Content) {
                    fetchPlannedElement()
                    return@launch
                }
                val event = stateAsContent.lessonFreeDay
                // New attachments are appended after the existing ones, e.g. [a, b] plus [c] gives
                // [a, b, c].
                val allAttachments =
                    stateAsContent.lessonFreeDay.attachments.toMutableList().apply {
                        addAll(newAttachments)
                    }
                val newEvent = event.copy(attachments = allAttachments)
                // Cleared before the holder write; the collector then rebuilds Content from the
                // new data with the spinner off as well.
                _state.value = stateAsContent.copy(showSpinnerInAttachments = false)
                plannerRepository.detailsPlannedLessonFreeDay.value =
                    PlannedLessonFreeDayDetailState.Data(newEvent)
            } catch (exception: Exception) {
                // The loading flag is cleared only when the state is Content, and
                // handleViolationsError is always reached.
                (_state.value as? Content)?.let { _state.value = it.copy(showSpinnerInAttachments = false) }
                handleViolationsError(exception)
            }
        }
    }

    override fun uploadMyDocFileAttachment(file: MyDocFile) {
        // Evaluated before the coroutine starts and outside its try, so this path expects content
        // to be loaded already; there is no Loading check here.
        _state.value = stateAsContent.copy(showSpinnerInAttachments = true)
        viewModelScope.launch {
            try {
                val newAttachments = addAttachmentsUseCase.addMyDocFile(
                    apiType,
                    plannedLessonFreeDayId,
                    file
                )
                val event = stateAsContent.lessonFreeDay
                val allAttachments =
                    stateAsContent.lessonFreeDay.attachments.toMutableList().apply {
                        addAll(newAttachments)
                    }
                val newEvent = event.copy(attachments = allAttachments)
                _state.value = stateAsContent.copy(showSpinnerInAttachments = false)
                plannerRepository.detailsPlannedLessonFreeDay.value =
                    PlannedLessonFreeDayDetailState.Data(newEvent)
            } catch (exception: Exception) {
                // Turns the spinner off again before the error is reported.
                _state.value = stateAsContent.copy(showSpinnerInAttachments = false)
                handleViolationsError(exception)
            }
        }
    }

    override fun saveOrganisers(users: List<String>, groups: List<String>, userRoles: List<String>) {
        // Do nothing
    }

    override fun deleteAttachment(attachment: Attachment) {
        viewModelScope.launch {
            try {
                val success = plannerRepository.plannedElementDeleteAttachment(
                    apiType,
                    plannedLessonFreeDayId,
                    attachment!!.id
                )!!
                // When the server reports failure, the local list is left as it was.
                if (success) {
                    val lessonFreeDay = stateAsContent.lessonFreeDay
                    val newAttachments = stateAsContent.lessonFreeDay.attachments.toMutableList()
                    // remove drops the first element equal to the passed attachment, so the match
                    // depends on Attachment equality.
                    newAttachments.remove(attachment)
                    val newLessonFreeDay = lessonFreeDay.copy(attachments = newAttachments)
                    plannerRepository.detailsPlannedLessonFreeDay.value =
                        PlannedLessonFreeDayDetailState.Data(newLessonFreeDay)
                }
            } catch (exception: Exception) {
                handleViolationsError(exception)
            }
        }
    }

    override fun deleteWeblink(weblink: Weblink) {
        viewModelScope.launch {
            try {
                val success = plannerRepository.plannedElementDeleteWeblink(
                    apiType,
                    plannedLessonFreeDayId,
                    weblink!!.id
                )!!
                // When the server reports failure, the local weblink list is left as it was.
                if (success) {
                    val lessonFreeDay = stateAsContent.lessonFreeDay
                    val newWeblinks = stateAsContent.lessonFreeDay.weblinks.toMutableList()
                    // remove drops the first element equal to the passed weblink, so the match
                    // depends on Weblink equality.
                    newWeblinks.remove(weblink)
                    val newLessonFreeDay = lessonFreeDay.copy(weblinks = newWeblinks)
                    plannerRepository.detailsPlannedLessonFreeDay.value =
                        PlannedLessonFreeDayDetailState.Data(newLessonFreeDay)
                }
            } catch (exception: Exception) {
                handleViolationsError(exception)
            }
        }
    }

    /**
     * The cast throws ClassCastException while the state is Loading; inside the launched blocks
     * above, that exception is caught and passed to handleViolationsError.
     */
    val stateAsContent: Content get() = _state.value as Content
}
