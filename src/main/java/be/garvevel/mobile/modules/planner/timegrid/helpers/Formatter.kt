/*
 * Converts Unix timestamps in seconds to Joda DateTime in the device's default zone. It also
 * formats and parses compact year-month-day codes, and formats short month names, short years and
 * full day names.
 */
package be.garvevel.mobile.modules.planner.timegrid.helpers

import java.time.LocalDate
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

object Formatter {
    // The timestamp is in seconds.
    fun getDateTimeFromTS(ts: Long): DateTime = DateTime(ts * 1_000L, DateTimeZone.getDefault())

    /**
     * Copies year, month and day from the default-zone DateTime, so the result is the local
     * calendar day of the timestamp.
     */
    fun getLocalDateFromTS(ts: Long): LocalDate =
        getDateTimeFromTS(ts).run { LocalDate.of(year, monthOfYear, dayOfMonth) }

    fun getDayCodeFromDateTime(date: DateTime): String =
        date.toString("YYYYMMdd")

    fun getDayCodeFromTS(ts: Long): String =
        getDateTimeFromTS(ts).toString("YYYYMMdd")

    fun getDateTimeFromDaycodePattern(date: String): DateTime =
        DateTime.parse(date, DateTimeFormat.forPattern("YYYYMMdd"))

    fun getMonthNameShort(time: DateTime): String {
        // Strips any dots that the locale's abbreviated month name contains.
        return time.toString("MMM").replace(".", "")
    }

    fun getYearShort(time: DateTime): String {
        return time.toString("YY")
    }

    fun getDayNameFull(time: DateTime): String {
        val dayOfWeek = time.toString("EEEE")
        return if (dayOfWeek.isNotEmpty()) {
            // Only the first character is title-cased, using the default locale, so a lowercase
            // day name gains a capital; an empty name is returned unchanged.
            val displayName = if (dayOfWeek[0].isLowerCase()) dayOfWeek[0].titlecase(Locale.getDefault()) else dayOfWeek[0].toString()
            displayName + dayOfWeek.substring(1)
        } else dayOfWeek
    }

}
