package be.garvevel.mobile.modules.planner.data

/**
 * Planned element summary for a routine.
 */
data class PlannedRoutineSummary(
    override val id: String,
    override val plannedElementType: String,
    override val period: Period,
    override val color: String,
    override val name: String,
    override val organisers: Organisers,
    override val participants: Participants,
    override val capabilities: Capabilities,
    override val courses: List<CourseIdentifier>,
    override var courseObjects: List<Course>
) : PlannedElementSummary()
