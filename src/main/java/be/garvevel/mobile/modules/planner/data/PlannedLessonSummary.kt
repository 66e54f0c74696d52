/*
 * Models one planner lesson as a PlannedElementSummary whose inherited members are all set from
 * the constructor.
 */
package be.garvevel.mobile.modules.planner.data

/**
 * Only courseObjects is a var, so it can be reassigned after construction while courses stays
 * fixed.
 */
data class PlannedLessonSummary(
    override val id: String,
    override val plannedElementType: String,
    override val period: Period,
    override val color: String,
    override val name: String,
    override val organisers: Organisers,
    override val participants: Participants,
    override val capabilities: Capabilities,
    override val courses: List<CourseIdentifier>,
    override var courseObjects: List<Course>,
) : PlannedElementSummary()
