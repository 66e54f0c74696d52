package be.garvevel.mobile.modules.planner.birthday

import be.garvevel.mobile.modules.planner.data.BirthdayUser
import org.joda.time.DateTime

/**
 * UI state holding the day shown, with birthdays split into that day's list and the other days'
 * list.
 */
internal data class Content(val date: DateTime, val today: List<BirthdayUser>, val otherDays: List<BirthdayUser>) : UiState()
