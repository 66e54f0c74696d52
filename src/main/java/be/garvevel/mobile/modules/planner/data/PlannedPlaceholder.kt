/*
 * Holds one placeholder's details as a standalone data class that does not extend
 * PlannedElementSummary.
 */
package be.garvevel.mobile.modules.planner.data

/**
 * Only courseObjects is a var, so it can be reassigned after construction.
 */
data class PlannedPlaceholder(
    val id: String,
    val period: Period,
    val organisers: Organisers,
    val participants: Participants,
    val courses: List<CourseIdentifier>,
    val capabilities: Capabilities,
    var courseObjects: List<Course>,
)
