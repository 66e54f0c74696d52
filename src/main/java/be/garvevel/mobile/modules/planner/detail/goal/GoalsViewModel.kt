/*
 * Holds no state of its own and only forwards the injected PlannerRepository's goals data.
 */
package be.garvevel.mobile.modules.planner.detail.goal

import androidx.lifecycle.ViewModel
import be.garvevel.mobile.modules.planner.data.DetailGoalsData
import be.garvevel.mobile.modules.planner.data.PlannerRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The goals screen shows what the detail screen stored with setDetailGoalsData before opening it.
 */
@HiltViewModel
class GoalsViewModel @Inject constructor(
    private val plannerRepository: PlannerRepository
) : ViewModel() {

    /**
     * A getter, not a stored copy, so every read returns whatever the repository holds at that
     * moment.
     */
    val detailGoalsData: DetailGoalsData
        get() = plannerRepository.detailGoalsData
}
