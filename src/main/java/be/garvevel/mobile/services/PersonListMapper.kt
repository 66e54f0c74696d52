/*
 * Joins mentors to their courses by userIdentifier, then removes the mentors from the teacher
 * list.
 */
package be.garvevel.mobile.services

import be.garvevel.mobile.model.teacher.Person
import be.garvevel.mobile.model.teacher.TeacherResponse
import io.reactivex.functions.Function

/**
 * Turns the "my teachers" response into one list of people: the class mentors first (marked as
 * mentor, with the courses they also teach, or no courses when they teach none), then the other
 * teachers with their courses, in the order the server sent them.
 */
class PersonListMapper : Function<TeacherResponse, List<Person>> {

    override fun apply(response: TeacherResponse): List<Person> {
        // associate keeps the last entry for a repeated identifier, so a teacher listed twice
        // contributes the later entry's courses.
        val coursesByTeacher = response.teachers.associate { it.teacher.userIdentifier to it.courses }
        val mentors = response.classMentors.map {
            Person(it.name, it.userIdentifier, it.userPictureUrl, true, coursesByTeacher[it.userIdentifier])
        }
        val mentorIds = mentors.map { it.userIdentifier }.toSet()
        // Dropping teachers who are mentors keeps each person once: a mentor M who teaches math
        // yields a single mentor entry with math and no teacher entry.
        val teachers = response.teachers
            .filter { it.teacher.userIdentifier !in mentorIds }
            .map { Person(it.teacher.name, it.teacher.userIdentifier, it.teacher.userPictureUrl, false, it.courses) }
        return mentors + teachers
    }
}
