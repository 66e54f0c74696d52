/*
 * Immutable value holding a whole-day flag plus start and end times split into hours and minutes.
 */
package be.garvevel.mobile.modules.account.ui

data class NotificationSettingsWhenHoursState(
    val wholeDay: Boolean,
    val startTimeHours: Int,
    val startTimeMinutes: Int,
    val endTimeHours: Int,
    val endTimeMinutes: Int
)
