/*
 * Orders Course values by name via compareValues, a case-sensitive string comparison.
 */
package be.garvevel.mobile.modules.planner.data

class CourseNameComparator : Comparator<Course> {
	override fun compare(first: Course, second: Course): Int {
		return compareValues(first.name, second.name)
	}
}
