/*
 * Immutable screen state: load and refresh flags, an optional BirthdayMessage, and a three-valued
 * send result.
 */
package be.garvevel.mobile.modules.planner.birthday.message

import be.garvevel.mobile.modules.planner.data.BirthdayMessage

data class UiState(
    val firstLoadCompleted: Boolean,
    val isRefreshing: Boolean,
    val birthdayMessage: BirthdayMessage?,
    val messageSentSuccess: Boolean?,
)
