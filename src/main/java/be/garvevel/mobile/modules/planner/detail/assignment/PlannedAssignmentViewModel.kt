/*
 * Drives the planned-assignment detail screen. It starts in a Preview state built from the name
 * and period passed in saved state. It switches to Content once the repository's shared detail
 * state holds Data. Construction resets that shared state to Empty, subscribes to it, then fetches
 * the assignment by ID and writes the result back into the same shared state, where the subscriber
 * picks it up. Fetch failures are logged and reported once through networkError.
 */
package be.garvevel.mobile.modules.planner.detail.assignment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.modules.planner.data.Period
import be.garvevel.mobile.modules.planner.data.PlannedAssignmentDetailState
import be.garvevel.mobile.modules.planner.data.PlannerRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class PlannedAssignmentViewModel @Inject constructor(
    savedState: SavedStateHandle,
    val plannerRepository: PlannerRepository,
    val sessionManager: SessionManager,
) : ViewModel() {
    /**
     * Construction throws if the navigation arguments lack an ID; NAME and PERIOD below follow the
     * same rule.
     */
    val plannedAssignmentId = checkNotNull(savedState.get<String>("ID"))
    private val _networkError: MutableLiveData<SingleEvent<Throwable>> = MutableLiveData()
    val networkError: LiveData<SingleEvent<Throwable>> get() = _networkError

    private val _state: MutableStateFlow<UiState>
    val state: StateFlow<UiState>

    init {
        val name = checkNotNull(savedState.get<String>("NAME"))
        val period = checkNotNull(savedState.get<Period>("PERIOD"))
        _state = MutableStateFlow(Preview(name = name, period = period))
        state = _state

        // The reset comes before collecting so that Data left over from an earlier assignment is
        // not collected and shown as this one's Content.
        plannerRepository.detailsPlannedAssignment.value = PlannedAssignmentDetailState.Empty

        viewModelScope.launch {
            plannerRepository.detailsPlannedAssignment.collect {
                // Empty and any other state are ignored, so Preview stays until data arrives.
                if (it is PlannedAssignmentDetailState.Data) {
                    _state.value = Content(it.assignment)
                }
            }
        }

        viewModelScope.launch {
            try {
                // A null result throws through !! and is reported like a network failure.
                val res = plannerRepository.getPlannedAssignment(plannedAssignmentId)!!
                plannerRepository.detailsPlannedAssignment.value = PlannedAssignmentDetailState.Data(res)
            } catch (e: Exception) {
                Timber.e(e)
                _networkError.value = SingleEvent(e)
            }
        }
    }
}
