package be.garvevel.mobile.modules.planner.timegrid.helpers

import kotlinx.parcelize.Parcelize

@Parcelize
data class DayConfig(
    val minutesStart: Int,
    val minutesEnd: Int,
    override var weeklyViewItemHeightMultiplier: Float,
    val showDayLabels: Boolean
) : Config() {
    /**
     * A day config spans one day, weekend included, so the weekly fields are fixed here.
     */
    override val startMinute: Int = minutesStart
    override val endMinute: Int = minutesEnd
    /**
     * Always one column regardless of the minute range.
     */
    override val weeklyViewDays: Int = 1
    override val weeklyViewIncludeWeekend: Boolean = true
}
