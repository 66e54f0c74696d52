/*
 * Formats dates and times for display from a string tag that names the pattern to use. Shared
 * formatters are exposed as constants. A LocalDate is formatted by converting it to a
 * LocalDateTime first.
 */
package be.garvevel.mobile.ui.utils

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object FormatterDateTime {

    @JvmField
    val FORMATTER_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    @JvmField
    val FORMATTER_DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    @JvmField
    val FORMATTER_ISO_OFFSET_DATE_TIME = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    /**
     * Uses midnight as the time, so tags that include a time always print 00:00.
     */
    fun LocalDate.smscFormat(tag: String?): String =
        atStartOfDay().smscFormat(tag)

    /**
     * Extension declared inside the object, so Kotlin callers need the object in scope, for
     * example through with(FormatterDateTime) or an import of the member.
     */
    fun LocalDateTime.smscFormat(tag: String?): String {
        // Picks a fresh pattern on every call, using the default locale. Several tags share one
        // pattern, for example the SHORT, FULL and NUMERIC year tags all give "yyyy". A null or
        // unknown tag falls back to toString's ISO-8601 text. Every period is then removed from
        // the result, so a locale whose short month or day names end in a dot shows them without
        // it.
        return when (tag) {
            "NUMERIC_DATE" -> format(DateTimeFormatter.ofPattern("dd"))
            "SHORT_DATE" -> format(DateTimeFormatter.ofPattern("d"))
            "FULL_DATE" -> format(DateTimeFormatter.ofPattern("d"))
            "NUMERIC_MONTH" -> format(DateTimeFormatter.ofPattern("MM"))
            "SHORT_MONTH" -> format(DateTimeFormatter.ofPattern("MMM"))
            "FULL_MONTH" -> format(DateTimeFormatter.ofPattern("MMMM"))
            "NUMERIC_YEAR" -> format(DateTimeFormatter.ofPattern("yyyy"))
            "SHORT_YEAR" -> format(DateTimeFormatter.ofPattern("yyyy"))
            "FULL_YEAR" -> format(DateTimeFormatter.ofPattern("yyyy"))
            "SHORT_DAY" -> format(DateTimeFormatter.ofPattern("E"))
            "FULL_DAY" -> format(DateTimeFormatter.ofPattern("EEEE"))
            "NUMERIC_TIME" -> format(DateTimeFormatter.ofPattern("HH:mm"))
            "FULL_TIME" -> format(DateTimeFormatter.ofPattern("HH:mm"))
            "SHORT_TIME" -> format(DateTimeFormatter.ofPattern("HH:mm"))
            "COMBO_SHORT_DATE_MONTH" -> format(DateTimeFormatter.ofPattern("d MMM"))
            "COMBO_FULL_DATE_MONTH" -> format(DateTimeFormatter.ofPattern("d MMMM"))
            "COMBO_SHORT_DATE_MONTH_YEAR" -> format(DateTimeFormatter.ofPattern("d MMM yyyy"))
            "COMBO_FULL_DATE_MONTH_YEAR" -> format(DateTimeFormatter.ofPattern("d MMMM yyyy"))
            "COMBO_SHORT_DATE_MONTH_YEAR_TIME" -> format(DateTimeFormatter.ofPattern("d MMM yyyy HH:mm"))
            "COMBO_FULL_DATE_MONTH_YEAR_TIME" -> format(DateTimeFormatter.ofPattern("d MMMM yyyy HH:mm"))
            "COMBO_FULL_MONTH_YEAR" -> format(DateTimeFormatter.ofPattern("MMMM yyyy"))
            "COMBO_FULL_DATE_DAY_TIME" -> format(DateTimeFormatter.ofPattern("EEEE HH:mm"))
            "COMBO_SHORT_DAY_DATE_MONTH" -> format(DateTimeFormatter.ofPattern("E d MMM"))
            "COMBO_FULL_DAY_DATE_MONTH" -> format(DateTimeFormatter.ofPattern("EEEE d MMMM"))
            "COMBO_FULL_DAY_DATE_MONTH_YEAR" -> format(DateTimeFormatter.ofPattern("EEEE d MMMM yyyy"))
            "COMBO_FULL_DAY_DATE_MONTH_YEAR_TIME" -> format(DateTimeFormatter.ofPattern("EEEE d MMMM yyyy HH:mm"))
            "COMBO_SHORT_DAY_DATE_MONTH_YEAR" -> format(DateTimeFormatter.ofPattern("E d MMM yyyy"))
            "COMBO_SHORT_DAY_DATE_MONTH_YEAR_TIME" -> format(DateTimeFormatter.ofPattern("E d MMM yyyy HH:mm"))
            "COMBO_NUMERIC_DATE_MONTH_YEAR" -> format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            "COMBO_NUMERIC_DATE_MONTH_YEAR_TIME" -> format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
            "COMBO_FULL_DAY" -> format(DateTimeFormatter.ofPattern("EEEE"))
            else -> toString()
        }.replace(".", "")
    }
}
