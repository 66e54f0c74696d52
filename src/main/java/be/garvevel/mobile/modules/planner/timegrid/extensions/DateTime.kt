/*
 * Week-grid date helpers: the Monday of a date's week, and a Joda DateTime as epoch seconds.
 */
package be.garvevel.mobile.modules.planner.timegrid.extensions

import java.time.DayOfWeek
import java.time.LocalDate

import org.joda.time.DateTime

internal fun LocalDate.getMondayOfWeek(): LocalDate {
    var newDate = this
    // A Monday is returned unchanged.
    while (newDate.dayOfWeek != DayOfWeek.MONDAY) {
        newDate = newDate.minusDays(1)
    }
    return newDate
}

internal fun DateTime.seconds(): Long {
    return millis / 1000
}
