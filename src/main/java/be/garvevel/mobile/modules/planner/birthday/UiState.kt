/*
 * Loading is the initial state, and Content carries the parsed date with birthdays split into that
 * day's and all others.
 */
package be.garvevel.mobile.modules.planner.birthday

import be.garvevel.mobile.modules.planner.data.BirthdayUser
import org.joda.time.DateTime

sealed class UiState

object Loading : UiState()

data class Content(
        val datetime: DateTime,
        val birthdaysToday: List<BirthdayUser>,
        val otherBirthdays: List<BirthdayUser>,
) : UiState()
