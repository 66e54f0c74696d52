/*
 * Pairs a platform id with a course id; data-class equality compares both fields, so it works as a
 * map key.
 */
package be.garvevel.mobile.modules.planner.data

data class CourseIdentifier(
    val platformId: Int,
    val id: String
)
