/*
 * Declares the calls a WeekFragment makes on its holder; WeekFragmentsHolder implements it.
 */
package be.garvevel.mobile.modules.planner.timegrid.interfaces

import be.garvevel.mobile.modules.planner.data.PlannedElementSummary
import be.garvevel.mobile.modules.planner.timegrid.BirthdayEvent

/**
 * What a week page reports to its holder: taps on events, the vertical scroll position (shared by
 * the hours column and every page), the height of the page's day header (the hours column starts
 * below it) and whether it has more whole-day items than fit.
 */
interface WeekFragmentListener {
    fun onPlannedElementClicked(plannedElement: PlannedElementSummary)
    fun onBirthdayEventClicked(event: BirthdayEvent)
    fun scrollTo(y: Int)
    /**
     * A negative value means no shared offset yet, and the page then opens at its default
     * position.
     */
    fun getCurrScrollY(): Int
    fun updateHoursTopMargin(margin: Int)
    fun updateExtraRowsToggle(visible: Boolean)
    fun getWholeDaysExpandedState(): WholeDaysExpandedState
}
