/*
 * Edit-screen state holder for one planned school activity. It mirrors the repository's shared
 * detail flow into its own Loading/Content state and sends edits to the server through the
 * repository. After most server calls succeed, it builds an updated copy of the current activity
 * and assigns it to that shared flow. The collector started in init then turns that value into a
 * fresh Content, so most edits assume Content is already showing. Attachment uploads also toggle a
 * spinner flag in Content. Edit failures go to handleViolationsError, and load failures go to
 * _networkError.
 */
package be.garvevel.mobile.modules.planner.detail.schoolactivity.edit

import be.garvevel.mobile.common.SingleEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.modules.planner.data.Attachment
import be.garvevel.mobile.modules.planner.data.Course
import be.garvevel.mobile.modules.planner.data.MiniDbItemDetails
import be.garvevel.mobile.modules.planner.data.Organisers
import be.garvevel.mobile.modules.planner.data.Participants
import be.garvevel.mobile.modules.planner.data.Period
import be.garvevel.mobile.modules.planner.data.PlannedSchoolActivityDetailState
import be.garvevel.mobile.modules.planner.data.PlannerRepository
import be.garvevel.mobile.modules.planner.data.Weblink
import be.garvevel.mobile.modules.planner.data.usecase.PlannedElementAddAttachmentsUseCase
import be.garvevel.mobile.modules.planner.detail.BasePlannedElementEditViewModel
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchItem
import be.garvevel.mobile.network.services.FileInfo
import be.garvevel.mobile.network.services.MyDocFile

import com.google.gson.Gson

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class PlannedSchoolActivityEditViewModel @Inject constructor(
    savedState: SavedStateHandle,
    sessionManager: SessionManager,
    private val plannerRepository: PlannerRepository,
    private val gson: Gson,
    private val addAttachmentsUseCase: PlannedElementAddAttachmentsUseCase
) : BasePlannedElementEditViewModel(sessionManager) {


    /**
     * Read from saved state under the key "ID"; checkNotNull throws IllegalStateException at
     * construction when that argument is absent.
     */
    private val plannedSchoolActivityId: String = checkNotNull(savedState["ID"])
    /**
     * Stays Loading until the init collector receives a Data value from the repository.
     */
    private val _state = MutableStateFlow<UiState>(Loading)
    val state: StateFlow<UiState> = _state


    /**
     * The unchecked cast throws ClassCastException while the state is still Loading, so every
     * caller depends on Content having arrived.
     */
    fun getStateAsContent(): Content = _state.value as Content


    /**
     * Passed as the element type to the attachment use case and to the repository's weblink and
     * attachment delete calls.
     */
    override val apiType: String = "planned-school-activities"


    init {
        // This collector lives as long as viewModelScope. Each Data emission replaces the whole
        // state with a new Content whose spinner flag is false. Other detail states are ignored,
        // so the last Content stays in place.
        viewModelScope.launch {
            plannerRepository.detailsPlannedSchoolActivity.collect {
                if (it is PlannedSchoolActivityDetailState.Data) {
                    _state.value = Content(it.schoolActivity, false)
                }
            }
        }
        // Fetches only when the shared flow is Empty; otherwise the activity already held there is
        // reused.
        if (plannerRepository.detailsPlannedSchoolActivity.value is PlannedSchoolActivityDetailState.Empty) {
            viewModelScope.launch {
                try {
                    // The !! turns a null result into a NullPointerException, which is caught
                    // below and reported like any other load error.
                    val schoolActivity = plannerRepository.getPlannedSchoolActivity(plannedSchoolActivityId)!!
                    plannerRepository.detailsPlannedSchoolActivity.value = PlannedSchoolActivityDetailState.Data(schoolActivity)
                } catch (e: Exception) {
                    Timber.e(e)
                    _networkError.value = SingleEvent(e)
                }
            }
        }
    }


    /**
     * Unchanged or blank titles are ignored. The repository call is fire-and-forget here, and this
     * method does not write the shared flow itself.
     */
    override fun titleChanged(newTitle: String) {
        val schoolActivity = getStateAsContent().schoolActivity
        if (schoolActivity.name != newTitle && newTitle.isNotBlank()) {
            plannerRepository.plannedSchoolActivityRenameAppScope(
                schoolActivity,
                newTitle
            )
        }
    }

    /**
     * Unlike the title, blank info is not filtered, so an empty string is passed on whenever it
     * differs from the current info.
     */
    override fun infoChanged(info: String) {
        val schoolActivity = getStateAsContent().schoolActivity
        if (schoolActivity.info != info) {
            plannerRepository.plannedSchoolActivityChangeInfoAppScope(
                schoolActivity,
                info
            )
        }
    }

    override fun coursesChanged(items: List<QuickSearchItem>) {
        /* Nothing here */
    }

    override fun removeCourse(course: Course) {
        /* Nothing here */
    }

    /**
     * Reads through getStateAsContent, so accessing it before Content exists throws.
     */
    override val organisers: Organisers
        get() = getStateAsContent().schoolActivity.organisers

    override val participants: Participants
        get() = getStateAsContent().schoolActivity.participants

    /**
     * A null server result becomes a NullPointerException and goes to handleViolationsError with
     * any other failure.
     */
    override fun saveOrganisers(users: List<String>, groups: List<String>, userRoles: List<String>) {
        viewModelScope.launch {
            try {
                val schoolActivity = plannerRepository.plannedSchoolActivityChangeOrganisers(
                    plannedSchoolActivityId,
                    users,
                    groups,
                    userRoles
                )!!
                // Only organisers are taken from the server response and merged into the local
                // copy, so other local fields are kept as they are.
                val updatedSchoolActivity = getStateAsContent().schoolActivity.copy(organisers = schoolActivity.organisers)
                plannerRepository.detailsPlannedSchoolActivity.value = PlannedSchoolActivityDetailState.Data(updatedSchoolActivity)
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    override fun saveParticipants(
        users: List<String>,
        groups: List<String>,
        userRoles: List<String>
    ) {
        viewModelScope.launch {
            try {
                val schoolActivity = plannerRepository.plannedSchoolActivityChangeParticipants(
                    plannedSchoolActivityId,
                    users,
                    groups,
                    userRoles
                )!!
                // Only participants are taken from the response; the rest of the locally held
                // activity is kept unchanged.
                val updatedSchoolActivity = getStateAsContent().schoolActivity.copy(participants = schoolActivity.participants)
                plannerRepository.detailsPlannedSchoolActivity.value = PlannedSchoolActivityDetailState.Data(updatedSchoolActivity)
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    override fun uploadAttachments(fileInfos: List<FileInfo>) {
        // Guarded because an upload can start while the state is still Loading.
        if (_state.value is Content) {
            _state.value = getStateAsContent().copy(showSpinnerInAttachments = true)
        }
        viewModelScope.launch {
            try {
                // The use case returns the attachments it created for the uploaded files.
                val attachmentList = addAttachmentsUseCase.addFiles(apiType, plannedSchoolActivityId, fileInfos)
                // Appends the new items to the current list, so 2 existing attachments plus 3
                // uploads give a list of 5.
                if (_state.value is Content) {
                    val updatedSchoolActivity = getStateAsContent().schoolActivity.copy(
                        attachments = getStateAsContent().schoolActivity.attachments.toMutableList().apply {
                            addAll(attachmentList)
                        }
                    )
                    // Spinner cleared before the flow write; the collector's new Content also
                    // carries false.
                    _state.value = getStateAsContent().copy(showSpinnerInAttachments = false)
                    plannerRepository.detailsPlannedSchoolActivity.value = PlannedSchoolActivityDetailState.Data(updatedSchoolActivity)
                } else {
                    // The state was not Content when the upload finished, so there is no local
                    // copy to append to. Instead, the whole activity is re-fetched, and the
                    // collector shows it once it lands in the shared flow.
                    viewModelScope.launch {
                        try {
                            val schoolActivity = plannerRepository.getPlannedSchoolActivity(plannedSchoolActivityId)!!
                            plannerRepository.detailsPlannedSchoolActivity.value = PlannedSchoolActivityDetailState.Data(schoolActivity)
                        } catch (e: Exception) {
                            Timber.e(e)
                            _networkError.value = SingleEvent(e)
                        }
                    }
                }
            } catch (e: Exception) {
                // Guarded like the success path, since the state may still be Loading.
                if (_state.value is Content) {
                    _state.value = getStateAsContent().copy(showSpinnerInAttachments = false)
                }
                handleViolationsError(e)
            }
        }
    }

    override fun uploadMyDocFileAttachment(myDocFile: MyDocFile) {
        // Unlike uploadAttachments, there is no Content guard, so this throws if called while
        // Loading.
        _state.value = getStateAsContent().copy(showSpinnerInAttachments = true)
        viewModelScope.launch {
            try {
                // Returns the attachments created from the single document.
                val attachmentList = addAttachmentsUseCase.addMyDocFile(apiType, plannedSchoolActivityId, myDocFile)
                val updatedSchoolActivity = getStateAsContent().schoolActivity.copy(
                    attachments = getStateAsContent().schoolActivity.attachments.toMutableList().apply {
                        addAll(attachmentList)
                    }
                )
                _state.value = getStateAsContent().copy(showSpinnerInAttachments = false)
                plannerRepository.detailsPlannedSchoolActivity.value = PlannedSchoolActivityDetailState.Data(updatedSchoolActivity)
            } catch (e: Exception) {
                // Clears the spinner before reporting, so a failed upload does not leave it
                // spinning.
                _state.value = getStateAsContent().copy(showSpinnerInAttachments = false)
                handleViolationsError(e)
            }
        }
    }

    override fun deleteWeblink(weblink: Weblink) {
        viewModelScope.launch {
            try {
                // The server reports whether the weblink was deleted; false leaves the local list
                // untouched.
                val isDeleted = plannerRepository.plannedElementDeleteWeblink(
                    apiType,
                    plannedSchoolActivityId,
                    weblink.id
                )!!
                if (isDeleted) {
                    val updatedSchoolActivity = getStateAsContent().schoolActivity.copy(
                        weblinks = getStateAsContent().schoolActivity.weblinks.toMutableList().apply {
                            // Removes the first element equal to the given weblink; if none
                            // matches, the list is unchanged but still written back.
                            remove(weblink)
                        }
                    )
                    plannerRepository.detailsPlannedSchoolActivity.value = PlannedSchoolActivityDetailState.Data(updatedSchoolActivity)
                }
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    override fun deleteAttachment(attachment: Attachment) {
        viewModelScope.launch {
            try {
                // Same pattern as deleteWeblink: a false result skips the local update.
                val isDeleted = plannerRepository.plannedElementDeleteAttachment(
                    apiType,
                    plannedSchoolActivityId,
                    attachment.id
                )!!
                if (isDeleted) {
                    val updatedSchoolActivity = getStateAsContent().schoolActivity.copy(
                        attachments = getStateAsContent().schoolActivity.attachments.toMutableList().apply {
                            // Removes the first element equal to the given attachment.
                            remove(attachment)
                        }
                    )
                    plannerRepository.detailsPlannedSchoolActivity.value = PlannedSchoolActivityDetailState.Data(updatedSchoolActivity)
                }
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    fun iconChanged(icon: String) {
        viewModelScope.launch {
            try {
                val schoolActivity = plannerRepository.plannedSchoolActivityChangeIcon(
                    plannedSchoolActivityId,
                    icon
                )!!
                // Only the icon returned by the server is copied into the local activity.
                val updatedSchoolActivity = getStateAsContent().schoolActivity.copy(icon = schoolActivity.icon)
                plannerRepository.detailsPlannedSchoolActivity.value = PlannedSchoolActivityDetailState.Data(updatedSchoolActivity)
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    fun periodChanged(savePeriod: Period) {
        viewModelScope.launch {
            try {
                val schoolActivity = plannerRepository.plannedSchoolActivityReschedule(
                    plannedSchoolActivityId,
                    savePeriod
                )!!
                // Uses the period from the server response rather than savePeriod itself.
                val updatedSchoolActivity = getStateAsContent().schoolActivity.copy(period = schoolActivity.period)
                plannerRepository.detailsPlannedSchoolActivity.value = PlannedSchoolActivityDetailState.Data(updatedSchoolActivity)
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    fun removeLocation(location: MiniDbItemDetails) {
        viewModelScope.launch {
            try {
                // Reads the shared flow directly. The cast throws when it does not hold Data, and
                // that exception goes to handleViolationsError.
                val dataState = plannerRepository.detailsPlannedSchoolActivity.value as PlannedSchoolActivityDetailState.Data
                val updatedLocations = dataState.schoolActivity.locationDetails.toMutableList()
                // Drops the first entry whose identifier matches: with details [A, B, C], removing
                // B leaves [A, C].
                updatedLocations.find { it.identifier == location.identifier }?.let {
                    updatedLocations.remove(it)
                }
                // Sends the remaining identifiers together with the first existing text location,
                // or an empty string when there is none.
                val schoolActivity = plannerRepository.plannedSchoolActivityChangeLocations(
                    dataState.schoolActivity.id,
                    updatedLocations.map { it.identifier },
                    dataState.schoolActivity.textLocations.firstOrNull()?.text
                        ?: "",
                    false
                )!!
                // Locations come from the server response, but locationDetails keeps the locally
                // trimmed list.
                val updatedSchoolActivity =
                    dataState.schoolActivity.copy(
                        locations = schoolActivity.locations,
                        locationDetails = updatedLocations
                    )
                plannerRepository.detailsPlannedSchoolActivity.value =
                    PlannedSchoolActivityDetailState.Data(updatedSchoolActivity)
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    fun removeTextLocation() {
        viewModelScope.launch {
            try {
                val dataState = plannerRepository.detailsPlannedSchoolActivity.value as PlannedSchoolActivityDetailState.Data
                // Keeps every detail identifier and sends an empty text location.
                val schoolActivity = plannerRepository.plannedSchoolActivityChangeLocations(
                    dataState.schoolActivity.id,
                    dataState.schoolActivity.locationDetails.map { it.identifier },
                    "",
                    false
                )!!
                // The text locations are cleared locally to match what was sent.
                val updatedSchoolActivity =
                    dataState.schoolActivity.copy(
                        locations = schoolActivity.locations,
                        textLocations = listOf()
                    )
                plannerRepository.detailsPlannedSchoolActivity.value =
                    PlannedSchoolActivityDetailState.Data(updatedSchoolActivity)
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }


}
