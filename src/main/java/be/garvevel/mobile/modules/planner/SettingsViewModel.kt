/*
 * Serves the planner settings screen from the repository. Mode changes run as coroutines in
 * viewModelScope, the hide-hours values are read synchronously, and actions re-exposes the
 * repository's action stream.
 */
package be.garvevel.mobile.modules.planner

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.garvevel.mobile.logging.interfaces.Analytics
import be.garvevel.mobile.model.planner.Mode
import be.garvevel.mobile.modules.planner.data.PlannerAction
import be.garvevel.mobile.modules.planner.data.PlannerRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    val plannerRepository: PlannerRepository,
    val analytics: Analytics,
) : ViewModel() {

    val actions: LiveData<PlannerAction> = plannerRepository.actions

    /**
     * The call returns before the mode is stored because the work is launched; clearing the view
     * model first cancels it.
     */
    fun selectDayView() {
        viewModelScope.launch {
            plannerRepository.setMode(Mode.DAY)
        }
    }

    fun selectWeekView() {
        viewModelScope.launch {
            plannerRepository.setMode(Mode.WEEK)
        }
    }

    /**
     * Returns the repository's stored count unchanged; selectWeekView and selectDayView do not
     * affect it.
     */
    fun getHideHoursBefore(): Int {
        return plannerRepository.getPlannerHideHoursBefore()
    }

    fun getHideHoursAfter(): Int {
        return plannerRepository.getPlannerHideHoursAfter()
    }
}
