/*
 * Maps the week view's settings onto the Config values the time grid reads.
 */
package be.garvevel.mobile.modules.planner.timegrid.helpers

import kotlinx.parcelize.Parcelize

/**
 * Week view: Monday to Friday, or to Sunday with includeWeekend; the hours before minETR and after
 * maxETR (minutes of the day) are hidden.
 */
@Parcelize
data class WeekConfig(
    val includeWeekend: Boolean,
    val minETR: Int,
    val maxETR: Int,
    val itemHeightMultiplier: Float
) : Config() {
    override val startMinute: Int = minETR
    override val endMinute: Int = maxETR
    override val weeklyViewItemHeightMultiplier: Float = itemHeightMultiplier
    /**
     * Five columns without the weekend, seven with it. This count also sets the fetched day range
     * and the date span shown in the header.
     */
    override val weeklyViewDays: Int = if (includeWeekend) 7 else 5
    override val weeklyViewIncludeWeekend: Boolean = includeWeekend
}
