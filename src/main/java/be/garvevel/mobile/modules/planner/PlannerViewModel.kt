/*
 * Holds the planner screen's view state: whose planner is shown, the view mode, network errors and
 * the repository's action stream. The current planner user starts as the signed-in account, built
 * from the session in init, and changes only through setCurrentPlannerUser. The mode is read from
 * the repository on every access, with a default chosen by screen width. The selected planned
 * element is written into the repository's shared state rather than kept here.
 */
package be.garvevel.mobile.modules.planner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import be.garvevel.mobile.Application
import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.model.planner.Mode
import be.garvevel.mobile.modules.planner.data.PlannedElementSummary
import be.garvevel.mobile.modules.planner.data.PlannerAction
import be.garvevel.mobile.modules.planner.data.PlannerRepository
import be.garvevel.mobile.modules.planner.data.SelectedPlannedElementState
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchGraphic
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchIdentifier

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class PlannerViewModel @Inject constructor(
    val plannerRepository: PlannerRepository,
    val sessionManager: SessionManager,
) : ViewModel() {
    /**
     * Declared without an initializer and assigned in init; currentPlannerUser exposes the same
     * flow read-only.
     */
    private val _currentPlannerUser: MutableStateFlow<PlannerUser>
    val currentPlannerUser: StateFlow<PlannerUser>

    val _networkError = MutableLiveData<SingleEvent<Throwable>>()
    val networkError: LiveData<SingleEvent<Throwable>> get() = _networkError

    val actions: LiveData<PlannerAction> = plannerRepository.actions

    val mode: Mode
        get() {
            // Wide screens get WEEK as the default and others get DAY; this default is passed to
            // the repository on each read.
            val defaultMode = if (Application.getInstance().isWide) Mode.WEEK else Mode.DAY
            return plannerRepository.getMode(defaultMode)
        }

    init {
        // The initial user is the signed-in account, with type "user" and its avatar URL as an
        // "image" graphic.
        _currentPlannerUser = MutableStateFlow(
            PlannerUser(
                identifier = QuickSearchIdentifier(
                    id = sessionManager.session.account.garvevelUniqueID,
                    type = "user",
                ),
                name = sessionManager.session.account.name,
                graphic = QuickSearchGraphic(
                    type = "image",
                    value = sessionManager.session.account.avatarUrl,
                ),
            ),
        )
        currentPlannerUser = _currentPlannerUser
    }

    /**
     * Shows the planner of another user (or the signed-in one again); collectors of
     * currentPlannerUser reload the planner for it.
     */
    fun setCurrentPlannerUser(plannerUser: PlannerUser) {
        // StateFlow skips a value equal to the current one, so setting an equal PlannerUser again
        // emits nothing to collectors.
        _currentPlannerUser.value = plannerUser
    }

    /**
     * A summary becomes Data; null clears the selection to Empty.
     */
    fun setSelectedPlannedElement(plannedElementSummary: PlannedElementSummary?) {
        if (plannedElementSummary != null) {
            plannerRepository.timeGridSelectedPlannedElement.value =
                SelectedPlannedElementState.Data(plannedElementSummary)
        } else {
            plannerRepository.timeGridSelectedPlannedElement.value =
                SelectedPlannedElementState.Empty
        }
    }

    fun getQuickSearchBaseUrl(): String {
        // Built from the session's account domain on every call, so it follows whichever account
        // the session holds.
        return "https://${sessionManager.session.account.domain}/planner/api/v1/quick-search/planner"
    }
}
