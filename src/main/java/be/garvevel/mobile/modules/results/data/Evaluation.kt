/*
 * Holds one evaluation with its courses, period, feedback and optional type-specific details, plus
 * derived course-name and date views.
 */
package be.garvevel.mobile.modules.results.data

import be.garvevel.mobile.ui.utils.FormatterDateTime
import java.time.LocalDateTime

data class Evaluation(
    val identifier: String,
    val type: String,
    val name: String,
    val graphic: EvaluationGraphic,
    val date: String,
    val courses: List<Course>,
    val period: Period,
    val feedback: List<EvaluationFeedback>,
    val details: EvaluationDetails?
) {
    /**
     * Uses the default ", " separator, e.g. two courses give "Math, French".
     */
    val courseNames: String
        get() = courses.joinToString { it.name }
    /**
     * Parsed on every read.
     */
    val dateTimeObject: LocalDateTime
        get() = LocalDateTime.parse(date, FormatterDateTime.FORMATTER_ISO_OFFSET_DATE_TIME)
}
