/*
 * Keeps the detail screen state for one planned activity, whose ID, name and period come from
 * saved state. It starts as a Preview of the name and period, then becomes Content whenever the
 * repository's shared detail value turns to Data. The init block resets that value, starts
 * collecting it, and then loads the activity and writes the result back into the same value. Load
 * failures are logged and sent once through networkError.
 */
package be.garvevel.mobile.modules.planner.detail.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.modules.goal.LeerplanStructure
import be.garvevel.mobile.modules.planner.data.Attachment
import be.garvevel.mobile.modules.planner.data.DetailGoalsData
import be.garvevel.mobile.modules.planner.data.PlannedActivityDetailState
import be.garvevel.mobile.modules.planner.data.PlannerRepository
import be.garvevel.mobile.modules.planner.data.ZillGoalInfo

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class PlannedActivityViewModel @Inject constructor(
    savedState: SavedStateHandle,
    val plannerRepository: PlannerRepository,
    val sessionManager: SessionManager
) : ViewModel() {
    private val _state: MutableStateFlow<UiState>
    val state: StateFlow<UiState>

    /**
     * Throws at construction if the saved state has no "ID" entry, and the same holds for "NAME"
     * and "PERIOD" below.
     */
    val plannedActivityId: String = savedState["ID"]!!

    private val _networkError = MutableLiveData<SingleEvent<Throwable>>()

    val networkError: LiveData<SingleEvent<Throwable>> get() = _networkError

    init {
        _state = MutableStateFlow(
            Preview(
                name = savedState["NAME"]!!,
                period = savedState["PERIOD"]!!
            )
        )
        state = _state

        // Cleared before collecting, so that a Data value already held in the repository is not
        // shown as this activity.
        plannerRepository.getDetailsPlannedActivity().value = PlannedActivityDetailState.Empty
        viewModelScope.launch {
            plannerRepository.getDetailsPlannedActivity().collect {
                // Empty and other non-Data states leave the current state unchanged, so the
                // Preview stays until the load succeeds.
                if (it is PlannedActivityDetailState.Data) {
                    _state.value = Content(activity = it.activity)
                }
            }
        }
        viewModelScope.launch {
            try {
                // A null result throws a NullPointerException here, which the catch below reports
                // like any other load failure.
                plannerRepository.getPlannedActivity(plannedActivityId)!!.also {
                    plannerRepository.getDetailsPlannedActivity().value = PlannedActivityDetailState.Data(it)
                }
            } catch (e: Exception) {
                Timber.e(e)
                _networkError.value = SingleEvent(e)
            }
        }
    }

    /**
     * Bundles the three lists into one DetailGoalsData and stores it in the repository.
     */
    fun setDetailGoalsData(
        selectedIds: List<String>, leerplanStructures: List<LeerplanStructure>,
        zillGoalInfoList: List<ZillGoalInfo>
    ){
        plannerRepository.setDetailGoalsData(
            DetailGoalsData(selectedIds, leerplanStructures, zillGoalInfoList)
        )
    }

    /**
     * Download address of one of this activity's attachments.
     */
    fun getAttachmentDownloadUrl(attachment: Attachment): String =
        plannerRepository.getPlannedActivityAttachmentDownloadUrl(plannedActivityId, attachment.id)
}
