/*
 * Course record with id, name, graphic and a list of teacher users.
 */
package be.garvevel.mobile.modules.results.data

data class Course(
    val id: Int,
    val name: String,
    val graphic: CourseGraphic,
    val teachers: List<ApiUser>
)
