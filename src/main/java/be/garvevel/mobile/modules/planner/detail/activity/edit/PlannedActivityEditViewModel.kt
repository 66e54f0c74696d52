/*
 * Backs the screen for editing one planned activity, keeping its UI state in step with the
 * repository's shared detailsPlannedActivity flow. At start it collects that flow into its own
 * UiState and, only if the flow is still Empty, fetches the activity once. Most edits call a
 * repository endpoint and then write a copy of the current activity back into the shared flow,
 * replacing only the fields the server returned; the collector then turns that write into a new
 * Content state. Title and info changes are instead handed to repository calls and update nothing
 * here. Failures go to handleViolationsError, and most edit methods read stateAsContent, so they
 * assume Content has been reached.
 */
package be.garvevel.mobile.modules.planner.detail.activity.edit

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.modules.planner.data.Attachment
import be.garvevel.mobile.modules.planner.data.Course
import be.garvevel.mobile.modules.planner.data.Label
import be.garvevel.mobile.modules.planner.data.Organisers
import be.garvevel.mobile.modules.planner.data.Participants
import be.garvevel.mobile.modules.planner.data.Period
import be.garvevel.mobile.modules.planner.data.PlannedActivityDetailState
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

class PlannedActivityEditViewModel @Inject constructor(
    savedState: SavedStateHandle,
    sessionManager: SessionManager,
    private val plannerRepository: PlannerRepository,
    private val addAttachmentsUseCase: PlannedElementAddAttachmentsUseCase
) : BasePlannedElementEditViewModel(sessionManager) {

    /**
     * Read once from the saved state; if the "ID" entry is missing, the !! throws and the view
     * model cannot be built.
     */
    val plannedActivityId: String = savedState.get<String>("ID")!!

    /**
     * Passed as the element type to the attachment and weblink endpoints and to the attachments
     * use case.
     */
    override val apiType = "planned-activities"

    private val _state: MutableStateFlow<UiState> = MutableStateFlow(Loading)
    val state: StateFlow<UiState> = _state

    /**
     * An unchecked cast: it throws ClassCastException while the state is still Loading, which is
     * why the upload paths test for Content before using it.
     */
    val stateAsContent get() = _state.value as Content

    init {

        // Mirror the repository's shared detail state into the UI state
        viewModelScope.launch {
            // Only Data emissions change the UI; any other state leaves the last Content in place.
            // Each Data emission builds a fresh Content with the attachment spinner set to false.
            plannerRepository.detailsPlannedActivity.collect {
                if (it is PlannedActivityDetailState.Data) {
                    _state.value = Content(it.activity, false)
                }
            }
        }

        // Only fetch when no details have been loaded yet
        if (plannerRepository.detailsPlannedActivity.value is PlannedActivityDetailState.Empty) {
            // When the flow already holds data, it is reused as is and the collector above shows
            // it without another request.
            viewModelScope.launch {
                try {
                    // A null result makes the !! throw inside the try, so it is reported through
                    // handleViolationsError like a network error.
                    val activity = plannerRepository.getPlannedActivity(plannedActivityId)!!
                    plannerRepository.detailsPlannedActivity.value =
                        PlannedActivityDetailState.Data(activity)
                } catch (e: Exception) {
                        handleViolationsError(e)
                }
            }
        }

    }

    /**
     * Only the period from the reschedule response is merged into the current activity, so other
     * fields already held locally keep their values.
     */
    fun periodChanged(savePeriod: Period) {
        viewModelScope.launch {
            try {
                val activity = plannerRepository.plannedActivityReschedule(plannedActivityId, savePeriod)!!
                plannerRepository.detailsPlannedActivity.value =
                    PlannedActivityDetailState.Data(stateAsContent.activity.copy(period = activity.period))
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    /**
     * Unchanged or blank titles are ignored. The rename is handed to the repository and no local
     * state is written here, so any visible update must arrive through detailsPlannedActivity.
     */
    override fun titleChanged(newTitle: String) {

        val plannedActivity = stateAsContent.activity

        if (plannedActivity.name != newTitle) {
            if (newTitle.isNotBlank()) {
                plannerRepository.plannedActivityRenameAppScope(plannedActivity, newTitle)
            }
        }
    }

    /**
     * Unlike the title, a blank info string is still sent, as long as it differs from the current
     * one.
     */
    override fun infoChanged(info: String) {

        val plannedActivity = stateAsContent.activity

        if (plannedActivity.info != info) {
            plannerRepository.plannedActivityChangeInfoAppScope(plannedActivity, info)
        }
    }

    override fun coursesChanged(items: List<QuickSearchItem>) {
        // The search items are turned into course identifiers, and the list replaces the
        // activity's courses as a whole.
        val courses = items.mapToCourseIdentifiers()
        viewModelScope.launch {
            try {
                val plannedActivity = plannerRepository.plannedActivityChangeCourses(plannedActivityId, courses)!!
                // Both the identifier list and the resolved course objects come from the response,
                // so the two stay consistent.
                plannerRepository.detailsPlannedActivity.value = PlannedActivityDetailState.Data(
                    stateAsContent.activity.copy(
                        courses = plannedActivity.courses,
                        courseObjects = plannedActivity.courseObjects
                    )
                )
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    override fun removeCourse(course: Course) {
         // The filter drops every entry equal to the course's identifier, for example courses [a,
         // b, a] minus a gives [b]. It then sends the full remaining list.
         val updatedCourses = stateAsContent.activity.courses.filter { it != course.identifier() }

        viewModelScope.launch {
            try {
                val plannedActivity = plannerRepository.plannedActivityChangeCourses(plannedActivityId, updatedCourses)!!
                plannerRepository.detailsPlannedActivity.value = PlannedActivityDetailState.Data(
                    stateAsContent.activity.copy(
                        courses = plannedActivity.courses,
                        courseObjects = plannedActivity.courseObjects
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
                // remove deletes only the first element equal to label.toPlannedLabel(). If
                // nothing matches, the unchanged list is sent.
                val labels = stateAsContent.activity.labels.toMutableList().apply {
                    remove(label.toPlannedLabel())
                }.toList()
                val plannedActivity = plannerRepository.plannedActivityChangeLabels(plannedActivityId, labels)!!
                // Labels and both label object lists are replaced from the response together, so
                // they describe the same set.
                plannerRepository.detailsPlannedActivity.value = PlannedActivityDetailState.Data(
                    stateAsContent.activity.copy(
                        labels = plannedActivity.labels,
                        platformLabelObjects = plannedActivity.platformLabelObjects,
                        userLabelObjects = plannedActivity.userLabelObjects,
                    )
                )

            } catch (e: Exception) {
                    handleViolationsError(e)
            }
        }
    }

    /**
     * The given users, groups and roles replace the whole participant set. Only participants are
     * merged back from the response.
     */
    override fun saveParticipants(
        users: List<String>,
        groups: List<String>,
        userRoles: List<String>
    ) {

        viewModelScope.launch {
            try {
                val plannedActivity = plannerRepository.plannedActivityChangeParticipants(
                    plannedActivityId,
                    users,
                    groups,
                    userRoles,
                )!!

                plannerRepository.detailsPlannedActivity.value =
                    PlannedActivityDetailState.Data(stateAsContent.activity.copy(participants = plannedActivity.participants))
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    /**
     * Works like saveParticipants, but for the organisers field.
     */
    override fun saveOrganisers(users: List<String>, groups: List<String>, userRoles: List<String>) {
        viewModelScope.launch {
            try {
                val plannedActivity = plannerRepository.plannedActivityChangeOrganisers(
                    plannedActivityId,
                    users,
                    groups,
                    userRoles
                )!!

                plannerRepository.detailsPlannedActivity.value =
                    PlannedActivityDetailState.Data(stateAsContent.activity.copy(organisers = plannedActivity.organisers))
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    override fun deleteAttachment(attachment: Attachment) {
        viewModelScope.launch {
            try {
                val result = plannerRepository.plannedElementDeleteAttachment(
                    apiType,
                    plannedActivityId,
                    attachment.id
                )!!

                // The local list changes only when the server reports success; false leaves the
                // state as it was with no error raised.
                if (result) {
                    plannerRepository.detailsPlannedActivity.value = PlannedActivityDetailState.Data(
                        stateAsContent.activity.copy(
                            attachments = stateAsContent.activity.attachments.toMutableList().apply { remove(attachment) })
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
                val result = plannerRepository.plannedElementDeleteWeblink(
                    apiType,
                    plannedActivityId,
                    weblink.id
                )!!

                // Same success-only rule as for attachments, this time removing the first matching
                // weblink.
                if (result) {
                    plannerRepository.detailsPlannedActivity.value = PlannedActivityDetailState.Data(
                        stateAsContent.activity.copy(
                            weblinks = stateAsContent.activity.weblinks.toMutableList().apply { remove(weblink) })
                    )
                }

            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    override fun uploadAttachments(fileInfos: List<FileInfo>) {
        // The spinner can only be shown once Content exists. During Loading the upload still goes
        // ahead without it.
        if (_state.value is Content) {
            _state.value = stateAsContent.copy(showSpinnerInAttachments = true)
        }
        viewModelScope.launch {
            try {
                val attachments = addAttachmentsUseCase.addFiles(apiType, plannedActivityId, fileInfos)
                // The state is checked again because it may have changed while the upload ran.
                if (_state.value is Content) {
                    val activity = stateAsContent.activity
                        .copy(
                            attachments = stateAsContent.activity.attachments.toMutableList()
                                .apply { addAll(attachments) })
                    // The spinner is cleared before the repository write. That write then emits a
                    // new Content, which has the spinner off as well.
                    _state.value = stateAsContent.copy(showSpinnerInAttachments = false)
                    plannerRepository.detailsPlannedActivity.value = PlannedActivityDetailState.Data(activity)
                } else {
                    // Without Content there is no local activity to append to, so the whole
                    // activity is fetched again. This places the new attachments in the shared
                    // flow.
                    viewModelScope.launch {
                        try {
                            val activity = plannerRepository.getPlannedActivity(plannedActivityId)!!
                            plannerRepository.detailsPlannedActivity.value =
                                PlannedActivityDetailState.Data(activity)
                        } catch (e: Exception) {
                            handleViolationsError(e)
                        }
                    }
                }
            } catch (e: Exception) {
                // Clears the spinner on failure, but only if it could have been shown.
                if (_state.value is Content) {
                    _state.value = stateAsContent.copy(showSpinnerInAttachments = false)
                }
                handleViolationsError(e)
            }
        }
    }

    override fun uploadMyDocFileAttachment(file: MyDocFile) {
        // Unlike uploadAttachments, there is no Content check, and this cast runs before the try.
        // The method therefore needs the state to be Content already.
        _state.value = stateAsContent.copy(showSpinnerInAttachments = true)
        viewModelScope.launch {
            try {
                val attachments = addAttachmentsUseCase.addMyDocFile(apiType, plannedActivityId, file)
                val activity = stateAsContent.activity
                    .copy(
                        attachments = stateAsContent.activity.attachments.toMutableList()
                            .apply { addAll(attachments) })
                _state.value = stateAsContent.copy(showSpinnerInAttachments = false)
                plannerRepository.detailsPlannedActivity.value = PlannedActivityDetailState.Data(activity)
            } catch (e: Exception) {
                _state.value = stateAsContent.copy(showSpinnerInAttachments = false)
                    handleViolationsError(e)
            }
        }
    }

    /**
     * Both getters read the current Content, so they throw if used while Loading.
     */
    override val participants: Participants
        get() = stateAsContent.activity.participants

    override val organisers: Organisers
        get() = stateAsContent.activity.organisers

    /**
     * Only the color from the response is merged back into the current activity.
     */
    fun colorChanged(color: String) {
        viewModelScope.launch {
            try {
                val plannedActivity = plannerRepository.plannedActivityChangeColor(plannedActivityId, color)!!
                plannerRepository.detailsPlannedActivity.value =
                    PlannedActivityDetailState.Data(stateAsContent.activity.copy(color = plannedActivity.color))
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

}
