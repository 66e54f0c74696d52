/*
 * Models one planner placeholder as a PlannedElementSummary whose inherited members are all set
 * from the constructor.
 */
package be.garvevel.mobile.modules.planner.data

/**
 * Unlike PlannedLessonSummary, name may be null here, and courseObjects is the only member that
 * can be reassigned.
 */
data class PlannedPlaceholderSummary(
    override val id: String,
    override val plannedElementType: String,
    override val period: Period,
    override val color: String,
    override val name: String?,
    override val organisers: Organisers,
    override val participants: Participants,
    override val capabilities: Capabilities,
    override val courses: List<CourseIdentifier>,
    override var courseObjects: List<Course>,
): PlannedElementSummary()
