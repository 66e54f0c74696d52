/*
 * Assignment variant of the sealed summary; it narrows name, organisers, participants,
 * capabilities and courses to non-null types and adds the assignment type.
 */
package be.garvevel.mobile.modules.planner.data

data class PlannedAssignmentSummary(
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
    val assignmentType: PlannedAssignmentType
) : PlannedElementSummary()
