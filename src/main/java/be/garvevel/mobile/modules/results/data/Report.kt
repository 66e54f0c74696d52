/*
 * Report metadata whose date string can be parsed into a LocalDateTime on demand.
 */
package be.garvevel.mobile.modules.results.data

import be.garvevel.mobile.ui.utils.FormatterDateTime
import java.time.LocalDateTime

data class Report(
    val id: Int,
    val name: String,
    val date: String,
    val icon: String,
    val downloadUrl: String
) {
    /**
     * Throws DateTimeParseException when the string does not match the formatter.
     */
    fun getDateAsObject(): LocalDateTime = LocalDateTime.parse(date, FormatterDateTime.FORMATTER_ISO_OFFSET_DATE_TIME)
}
