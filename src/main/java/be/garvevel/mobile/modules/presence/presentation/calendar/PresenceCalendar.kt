package be.garvevel.mobile.modules.presence.presentation.calendar

import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * Midnight in the device's default zone; the resulting instant shifts if that zone changes.
 */
private fun LocalDate.toDate(): Date = Date.from(atStartOfDay(ZoneId.systemDefault()).toInstant())
