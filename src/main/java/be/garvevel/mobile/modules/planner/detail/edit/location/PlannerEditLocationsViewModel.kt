/*
 * Saves the edited locations of the planned school activity held in the repository's detail state,
 * then publishes the updated locations and asks the screen to close. save reads the current detail
 * state and sends the activity id, the selected ids and the free-text location to the repository.
 * It merges the returned location fields into a copy of the existing activity and then emits
 * closeAction. Any exception goes to handleViolationsError instead.
 */
package be.garvevel.mobile.modules.planner.detail.edit.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.modules.planner.data.MiniDbItemIdentifier
import be.garvevel.mobile.modules.planner.data.PlannedSchoolActivityDetailState
import be.garvevel.mobile.modules.planner.data.PlannerRepository
import be.garvevel.mobile.modules.planner.detail.BasePlannerViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

class PlannerEditLocationsViewModel @Inject constructor(
    private val plannerRepository: PlannerRepository
) : BasePlannerViewModel() {

    /**
     * Set before the coroutine starts and cleared in finally, whether the save succeeds or fails.
     */
    private var saveInProgress = false

    private val _closeAction = MutableLiveData<SingleEvent<Unit>>()

    val closeAction: LiveData<SingleEvent<Unit>> get() = _closeAction

    fun save(
        selectedIds: List<MiniDbItemIdentifier>,
        textLocation: String,
    ) {
        saveInProgress = true
        viewModelScope.launch {
            try {
                // A missing or non-data detail state fails the cast and is reported like any other save error
                val detailsState = plannerRepository.detailsPlannedSchoolActivity.value as PlannedSchoolActivityDetailState.Data
                // The !! turns a null result into an exception, so that case is reported through
                // handleViolationsError and no close event is sent.
                val schoolActivity = plannerRepository.plannedSchoolActivityChangeLocations(
                    detailsState.schoolActivity.id,
                    selectedIds,
                    textLocation,
                    true
                )!!
                // Only the three location fields come from the response; every other field keeps
                // the value from the state read above.
                plannerRepository.detailsPlannedSchoolActivity.value = PlannedSchoolActivityDetailState.Data(
                    detailsState.schoolActivity.copy(
                        locations = schoolActivity.locations,
                        locationDetails = schoolActivity.locationDetails,
                        textLocations = schoolActivity.textLocations,
                    )
                )
                // Emitted only after the state update, so the new locations are published before
                // the close.
                _closeAction.value = SingleEvent(Unit)
            } catch (e: Exception) {
                handleViolationsError(e)
            } finally {
                saveInProgress = false
            }
        }
    }

}
