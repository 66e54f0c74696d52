/*
 * Holds one graphic of an evaluation result as raw strings, is parcelable, and maps its type
 * string onto EvaluationGraphicType.
 */
package be.garvevel.mobile.modules.results.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EvaluationGraphic(
    val type: String,
    val value: String,
    val color: String,
    val description: String?,
) : Parcelable {

    /**
     * Recomputed on each access. Matching is exact and case-sensitive, so "Icon" or any unlisted
     * type gives UNKNOWN rather than failing.
     */
    val typeAsEnum: EvaluationGraphicType
        get() = when (type) {
            "percentage" -> EvaluationGraphicType.PERCENTAGE
            "icon" -> EvaluationGraphicType.ICON
            "text" -> EvaluationGraphicType.TEXT
            "image" -> EvaluationGraphicType.IMAGE
            "rubrics" -> EvaluationGraphicType.RUBRICS
            else -> EvaluationGraphicType.UNKNOWN
        }
}
