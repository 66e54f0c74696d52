/*
 * Publishes the detail screen state. It starts as a Preview built from the name, period and icon
 * in the saved state, and becomes Content once the repository's shared detail flow holds Data. On
 * creation it resets that flow to Empty, starts a collector on it, then launches a fetch by id and
 * writes the result into the same flow. Any Data written to that flow while the collector runs
 * updates this screen. A failed fetch, including a null result that fails at !!, is logged and
 * posted once as a network error event.
 */
package be.garvevel.mobile.modules.planner.detail.schoolactivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.modules.planner.data.PlannedSchoolActivityDetailState
import be.garvevel.mobile.modules.planner.data.PlannerRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class PlannedSchoolActivityViewModel @Inject constructor(
    savedState: SavedStateHandle,
    val plannerRepository: PlannerRepository,
    val sessionManager: SessionManager,
) : ViewModel() {
    val plannedSchoolActivityId: String = savedState["ID"]!!
    val _networkError = MutableLiveData<SingleEvent<Throwable>>()
    val networkError: LiveData<SingleEvent<Throwable>> get() = _networkError

    private val _state = MutableStateFlow<UiState>(
        Preview(
            name = savedState["NAME"]!!,
            period = savedState["PERIOD"]!!,
            icon = savedState["ICON"]!!,
        )
    )

    val state = _state as StateFlow<UiState>

    init {
        // The reset comes first so that Data left by an earlier screen is not collected as this
        // activity's content.
        plannerRepository.detailsPlannedSchoolActivity.value =
            PlannedSchoolActivityDetailState.Empty

        viewModelScope.launch {
            plannerRepository.detailsPlannedSchoolActivity.collect { state ->
                if (state is PlannedSchoolActivityDetailState.Data) {
                    _state.value = Content(state.schoolActivity)
                }
            }
        }

        viewModelScope.launch {
            try {
                val plannedSchoolActivity =
                    plannerRepository.getPlannedSchoolActivity(plannedSchoolActivityId)!!

                plannerRepository.detailsPlannedSchoolActivity.value =
                    PlannedSchoolActivityDetailState.Data(plannedSchoolActivity)
            } catch (e: Exception) {
                Timber.e(e)
                _networkError.value = SingleEvent(e)
            }
        }
    }
}
