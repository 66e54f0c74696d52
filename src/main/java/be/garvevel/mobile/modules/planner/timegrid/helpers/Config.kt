/*
 * Parcelable sealed base for time-grid settings, where subclasses supply the minute range and
 * weekly-view sizing and the whole-day event cap stays three.
 */
package be.garvevel.mobile.modules.planner.timegrid.helpers

import android.os.Parcelable

sealed class Config : Parcelable {
    abstract val startMinute: Int
    abstract val endMinute: Int
    abstract val weeklyViewDays: Int
    abstract val weeklyViewIncludeWeekend: Boolean
    abstract val weeklyViewItemHeightMultiplier: Float
    val weeklyViewMaxVisibleWholeDayEvents: Int = 3
}
