/*
 * Describes a course by platform id, id, display name, icon and visibility flag.
 */
package be.garvevel.mobile.modules.planner.data

data class Course(
    val platformId: Int,
    val id: String,
    val name: String,
    val icon: String,
    val isVisible: Boolean
) {
    /**
     * Keeps only platformId and id, so courses differing just in name, icon or visibility give
     * equal identifiers.
     */
    fun identifier() = CourseIdentifier(platformId, id)
}
