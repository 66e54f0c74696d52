/*
 * Carries one choosable moment for a day: an am/pm half or a specific hour, plus the date it falls
 * on.
 */
package be.garvevel.mobile.modules.presence.presentation.calendar

import be.garvevel.mobile.modules.presence.data.entities.AmPm
import be.garvevel.mobile.modules.presence.data.entities.HourApiModel
import java.time.LocalDate

data class CalendarMoment(
   val amPm: AmPm? = null,
   val hour: HourApiModel? = null,
   val date: LocalDate? = null,
)
