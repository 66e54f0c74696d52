/*
 * Holds the state for one planned-routine screen. It starts as a Preview built from the NAME and
 * PERIOD saved-state entries, and switches to Content once the repository's shared detail flow
 * holds Data. Init resets that flow, starts a collector, then fetches the routine by ID and
 * publishes it into the flow. Fetch failures are logged and sent through networkError.
 */
package be.garvevel.mobile.modules.planner.detail.routine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.modules.planner.data.PlannedRoutineDetailState
import be.garvevel.mobile.modules.planner.data.PlannerRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class PlannedRoutineViewModel @Inject constructor(
        savedState: SavedStateHandle,
        val plannerRepository: PlannerRepository,
        val sessionManager: SessionManager
) : ViewModel() {

    /**
     * A missing "ID" entry throws here during construction; the same holds for NAME and PERIOD
     * below.
     */
    internal val plannedRoutineId = savedState.get<String>("ID")!!
    private val _networkError = MutableLiveData<SingleEvent<Throwable>>()
    val networkError: LiveData<SingleEvent<Throwable>> get() = _networkError

    private val _state = MutableStateFlow<UiState>(
        Preview(savedState["NAME"]!!, savedState["PERIOD"]!!))
    val state: StateFlow<UiState> = _state

    init {
        // Reset before the collector starts, so Data already held in the shared repository flow is
        // not shown as this routine's Content.
        plannerRepository.detailsPlannedRoutine.value = PlannedRoutineDetailState.Empty

        viewModelScope.launch {
            plannerRepository.detailsPlannedRoutine.collect { state ->
                with(state) {
                    // Only Data changes the state; Empty leaves the current Preview or Content in
                    // place.
                    if (this is PlannedRoutineDetailState.Data) {
                        _state.value = Content(routine)
                    }
                }
            }
        }

        viewModelScope.launch {
            try {
                // A null result throws through !!, so it ends in the catch block just like a
                // network failure.
                val routine = plannerRepository.getPlannedRoutine(plannedRoutineId)!!
                plannerRepository.detailsPlannedRoutine.value = PlannedRoutineDetailState.Data(routine)
            } catch (exception: Exception) {
                Timber.e(exception)
                _networkError.value = SingleEvent(exception)
            }
        }
    }
}
