/*
 * Orders courses alphabetically by name, ignoring case, by lowercasing both names in the default
 * locale before comparing.
 */
package be.garvevel.mobile.modules.planner.detail

import be.garvevel.mobile.modules.planner.data.Course
import java.util.Locale

class CourseNameComparator : Comparator<Course> {
    override fun compare(first: Course, second: Course): Int {
        val name1 = first.name.lowercase(Locale.getDefault())
        val name2 = second.name.lowercase(Locale.getDefault())
        return compareValues(name1, name2)
    }
}
