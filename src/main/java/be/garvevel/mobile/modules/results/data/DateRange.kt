/*
 * Keeps a date range as strings and parses either end to a LocalDate on request.
 */
package be.garvevel.mobile.modules.results.data

import be.garvevel.mobile.ui.utils.FormatterDateTime
import java.time.LocalDate

data class DateRange(
    val start: String,
    val end: String
) {
    /**
     * Parsed again on every read; unparsable text throws.
     */
    val endDateObject: LocalDate
        get() = LocalDate.parse(end, FormatterDateTime.FORMATTER_DATE)
    val startDateObject: LocalDate
        get() = LocalDate.parse(start, FormatterDateTime.FORMATTER_DATE)
}
