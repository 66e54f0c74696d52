/*
 * Pairs one User, held as teacher, with a list of courses.
 */
package be.garvevel.mobile.model.teacher

data class Teacher(
    val courses: List<Course>,
    val teacher: User
)
