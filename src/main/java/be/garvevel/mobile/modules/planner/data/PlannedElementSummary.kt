/*
 * Sealed base for planned element summaries: id, type, period and color are non-null, the rest may
 * be null, and courseObjects stays reassignable.
 */
package be.garvevel.mobile.modules.planner.data

sealed class PlannedElementSummary {
    abstract val id: String
    abstract val plannedElementType: String
    abstract val period: Period
    abstract val color: String
    abstract val name: String?
    abstract val organisers: Organisers?
    abstract val participants: Participants?
    abstract val capabilities: Capabilities?
    abstract val courses: List<CourseIdentifier>?
    abstract var courseObjects: List<Course>
}
