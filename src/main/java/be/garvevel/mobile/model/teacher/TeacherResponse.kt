/*
 * Groups class mentors as plain users, apart from teachers, which carry courses.
 */
package be.garvevel.mobile.model.teacher

data class TeacherResponse(
    val classMentors: List<User>,
    val teachers: List<Teacher>
)
