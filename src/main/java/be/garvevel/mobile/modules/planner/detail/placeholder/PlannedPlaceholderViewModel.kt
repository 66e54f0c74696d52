/*
 * Holds the detail screen's state, which starts at Loading and switches to Content whenever the
 * planner repository's placeholder detail flow emits data. Other emissions leave the current state
 * unchanged. Collection runs in viewModelScope, so it lasts until the ViewModel is cleared.
 */
package be.garvevel.mobile.modules.planner.detail.placeholder

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.garvevel.mobile.modules.planner.data.PlannedPlaceholderDetailState
import be.garvevel.mobile.modules.planner.data.PlannerRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PlannedPlaceholderViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val plannerRepository: PlannerRepository,
) : ViewModel() {
    /**
     * This throws at construction if the saved state lacks the ID.
     */
    private val plannedPlaceholderId =
        savedStateHandle.get<String>(PlannedPlaceholderActivity.EXTRA_PLANNED_PLACEHOLDER_ID)!!

    private val _state = MutableStateFlow<UiState>(Loading)
    /**
     * Exposed read-only, so only this class changes the state.
     */
    val state: StateFlow<UiState> = _state

    init {
        viewModelScope.launch {
            plannerRepository.getDetailsPlannedPlaceholder().collect {
                if (it is PlannedPlaceholderDetailState.Data) {
                    _state.value = Content(it.placeholder)
                }
            }
        }
    }
}
