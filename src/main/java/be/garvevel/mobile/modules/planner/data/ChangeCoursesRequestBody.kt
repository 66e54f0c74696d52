/*
 * Wraps a list of CourseIdentifier values; an empty list is accepted as is.
 */
package be.garvevel.mobile.modules.planner.data

data class ChangeCoursesRequestBody(
    val courses: List<CourseIdentifier>
)
