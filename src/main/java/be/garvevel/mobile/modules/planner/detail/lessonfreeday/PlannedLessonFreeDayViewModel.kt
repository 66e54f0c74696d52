/*
 * Backs the lesson-free-day detail screen, starting from a Preview built from the saved-state
 * arguments and switching to full content once the repository delivers the day. The shared detail
 * flow returned by the repository links two coroutines. One collects it, and the other fetches the
 * day and writes the result into that flow. Failures are logged and published through
 * networkError.
 */
package be.garvevel.mobile.modules.planner.detail.lessonfreeday

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.modules.planner.data.Period
import be.garvevel.mobile.modules.planner.data.PlannedLessonFreeDayDetailState
import be.garvevel.mobile.modules.planner.data.PlannerRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class PlannedLessonFreeDayViewModel @Inject constructor(
    savedState: SavedStateHandle,
    val plannerRepository: PlannerRepository,
    val sessionManager: SessionManager
) : ViewModel() {

    /**
     * Required argument: if "ID" is missing, the !! throws while the ViewModel is being built.
     */
    val plannedLessonFreeDayId: String = savedState.get<String>("ID")!!

    private val _networkError = MutableLiveData<SingleEvent<Throwable>>()

    val networkError: LiveData<SingleEvent<Throwable>> get() = _networkError

    /**
     * The screen can show the name, period and icon before the fetch completes; each of the three
     * arguments is required and throws if missing.
     */
    private val _state = MutableStateFlow<UiState>(
        Preview(
            name = savedState.get<String>("NAME")!!,
            period = savedState.get<Period>("PERIOD")!!,
            icon = savedState.get<String>("ICON")!!,
        )
    )

    val state: StateFlow<UiState> = _state

    init {
        // Reset before collecting, so any Data value already in the shared flow is not taken as
        // this day's content.
        plannerRepository.getDetailsPlannedLessonFreeDay().value = PlannedLessonFreeDayDetailState.Empty

        viewModelScope.launch {
            // Only Data changes the UI state; Empty or any other value leaves the current Preview
            // or Content in place.
            plannerRepository.getDetailsPlannedLessonFreeDay().collect { detailState ->
                if (detailState is PlannedLessonFreeDayDetailState.Data) {
                    _state.value = Content(detailState.lessonFreeDay)
                }
            }
        }

        viewModelScope.launch {
            try {
                // A null result is turned into an exception by !!, so it reaches the same catch as
                // a network failure.
                val data = plannerRepository.getPlannedLessonFreeDay(plannedLessonFreeDayId)!!
                plannerRepository.getDetailsPlannedLessonFreeDay().value = PlannedLessonFreeDayDetailState.Data(data)
            } catch (t: Exception) {
                // On failure the UI state is left unchanged; only the error event is published.
                Timber.e(t)
                _networkError.value = SingleEvent(t)
            }
        }
    }
}
