/*
 * Summary form of a lesson-free day that fills every property it overrides from
 * PlannedElementSummary and adds an icon; organisers and courses may be null, and courseObjects
 * can be reassigned.
 */
package be.garvevel.mobile.modules.planner.data

data class PlannedLessonFreeDaySummary(
    override val id: String,
    override val plannedElementType: String,
    override val period: Period,
    override val color: String,
    override val name: String,
    override val organisers: Organisers?,
    override val participants: Participants,
    override val capabilities: Capabilities,
    override val courses: List<CourseIdentifier>?,
    override var courseObjects: List<Course>,
    val icon: String
) : PlannedElementSummary()
