/*
 * Single-day time-grid settings: the minute range and height multiplier come straight from the
 * constructor, while the weekly-view day count and weekend flag are pinned.
 */
package be.garvevel.mobile.modules.planner.timegrid.helpers

import kotlinx.parcelize.Parcelize

@Parcelize
data class DayConfig(
    val minETR: Int,
    val maxETR: Int,
    val itemHeightMultiplier: Float,
    val forceHiddenEventsCheck: Boolean
) : Config() {
    override val startMinute: Int = minETR
    override val endMinute: Int = maxETR
    override val weeklyViewItemHeightMultiplier: Float = itemHeightMultiplier
    override val weeklyViewDays: Int = 1
    override val weeklyViewIncludeWeekend: Boolean = true
}
