/*
 * Returns 30 minus the days from now to returnDate. For a return date 12 days ahead, that is 30 −
 * 12 = 18.
 */
package be.garvevel.mobile.utils

import org.joda.time.DateTime
import org.joda.time.Days

class DateUtil {
    companion object {
        fun calculateDaysBetweenDates(returnDate: DateTime, now: DateTime): Int {
            return Days.days(30).minus(
                    Days.daysBetween(now, returnDate).days
            ).days
        }
    }
}
