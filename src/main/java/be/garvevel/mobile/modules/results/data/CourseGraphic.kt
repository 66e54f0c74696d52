/*
 * Course graphic given as a raw type string plus a value.
 */
package be.garvevel.mobile.modules.results.data

data class CourseGraphic(
    val type: String,
    val value: String
) {

    /**
     * Matches "icon" or "image" exactly; anything else, including other casing, gives UNKNOWN.
     */
    fun getTypeAsEnum() =
        when (type) {
            "icon" -> CourseGraphicType.ICON
            "image" -> CourseGraphicType.IMAGE
            else -> CourseGraphicType.UNKNOWN
        }
}
