/*
 * Describes the current date, part of day and hour.
 */
package be.garvevel.mobile.modules.presence.presentation

import be.garvevel.mobile.modules.presence.data.entities.AmPm

data class StatusUiState(
    val date: String,
    val partOfDay: AmPm?,
    val hourID: Int?,
    val hourDescription: String
)
