/*
 * Shows one planned lesson in two stages. It starts from a Preview built from the name and period
 * in saved state. It then loads the full lesson by id and switches to Content once the
 * repository's shared detail flow holds Data. Load failures, including a null result caught
 * through `!!`, are logged and posted once on networkError.
 */
package be.garvevel.mobile.modules.planner.detail.lesson

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.modules.planner.data.Period
import be.garvevel.mobile.modules.planner.data.PlannedLessonDetailState
import be.garvevel.mobile.modules.planner.data.PlannerRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class PlannedLessonViewModel @Inject constructor(
    savedState: SavedStateHandle,
    val plannerRepository: PlannerRepository,
    val sessionManager: SessionManager,
) : ViewModel() {

    /**
     * "ID", "NAME" and "PERIOD" must all be in saved state; if any is missing, construction
     * throws.
     */
    val plannedLessonId: String = savedState.get<String>("ID")!!
    private val _networkError = MutableLiveData<SingleEvent<Throwable>>()
    val networkError: LiveData<SingleEvent<Throwable>> get() = _networkError

    private val _state: MutableStateFlow<UiState> = MutableStateFlow(
        value = Preview(
            name = savedState.get<String>("NAME")!!,
            period = savedState.get<Period>("PERIOD")!!,
        )
    )
    val state: StateFlow<UiState> = _state

    init {
        // The reset comes before the collector starts, so the collector cannot pick up Data left
        // over from an earlier lesson.
        plannerRepository.detailsPlannedLesson.value = PlannedLessonDetailState.Empty

        viewModelScope.launch {
            plannerRepository.detailsPlannedLesson.collect {
                // Empty and any other non-Data state leave the current UI state, such as the
                // Preview, in place.
                if (it is PlannedLessonDetailState.Data) {
                    _state.value = Content(lesson = it.lesson)
                }
            }
        }

        viewModelScope.launch {
            try {
                // The result goes into the repository rather than straight into _state, so the
                // collector above drives the screen and other writes to this flow reach it too.
                plannerRepository.detailsPlannedLesson.value = PlannedLessonDetailState.Data(
                    plannerRepository.getPlannedLesson(plannedLessonId)!!
                )
            } catch (ex: Exception) {
                Timber.e(ex)
                _networkError.value = SingleEvent(ex)
            }
        }
    }
}
