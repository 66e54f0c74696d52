/*
 * Builds the subtitle text for an evaluation from its formatted full date, followed by course
 * names when there are any.
 */
package be.garvevel.mobile.modules.results.utils

import be.garvevel.mobile.ui.utils.FormatterDateTime
import java.time.LocalDateTime

object ResultsUtils {

    fun getEvaluationSubtitle(
        dateTime: LocalDateTime,
        courseNames: String
    ) = buildString {
        append(with(FormatterDateTime) { dateTime.smscFormat("COMBO_FULL_DAY_DATE_MONTH_YEAR") })
        // If the course names are blank, the subtitle is the date alone, with no bullet.
        if (courseNames.isNotBlank()) {
            append(" • ")
            append(courseNames)
        }
    }
}
