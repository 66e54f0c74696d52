package be.garvevel.mobile.modules.planner.timegrid.interfaces

import be.garvevel.mobile.modules.planner.data.PlannedElementSummary
import be.garvevel.mobile.modules.planner.timegrid.BirthdayEvent

/**
 * What a week page reports to its holder: taps on events, and the vertical scroll position that all
 * pages share so that swiping keeps the same hours in view.
 */
interface WeekFragmentListener {
    fun onPlannedElementClicked(plannedElement: PlannedElementSummary)
    fun onBirthdayEventClicked(event: BirthdayEvent)
    fun scrollTo(y: Int)
    fun getCurrScrollY(): Int
}
