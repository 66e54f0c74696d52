/*
 * Pairs a raw central-tendency type string with a graphic.
 */
package be.garvevel.mobile.modules.results.data

data class CentralTendency(
    val type: String,
    val graphic: EvaluationGraphic
) {

    /**
     * Matching is exact and case-sensitive, so "Average" or any other string yields UNKNOWN.
     */
    val typeAsEnum
        get() = when (type) {
            "average" -> CentralTendencyType.AVERAGE
            "median" -> CentralTendencyType.MEDIAN
            else -> CentralTendencyType.UNKNOWN
        }
}
