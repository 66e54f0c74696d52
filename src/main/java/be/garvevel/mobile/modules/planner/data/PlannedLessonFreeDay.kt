/*
 * Models one lesson-free day; getSortedLabels merges its platform and user label objects into a
 * single list of labels.
 */
package be.garvevel.mobile.modules.planner.data

data class PlannedLessonFreeDay(
    val id: String,
    val name: String,
    val icon: String,
    val info: String,
    val period: Period,
    val participants: Participants,
    val labels: List<PlannedLabel>,
    val attachments: List<Attachment>,
    val weblinks: List<Weblink>,
    val capabilities: Capabilities,
    var platformLabelObjects: List<PlatformLabel>,
    var userLabelObjects: List<UserLabel>
) {
    fun getSortedLabels(): List<Label> {
        val combined = arrayListOf<Label>()
        combined.addAll(platformLabelObjects)
        combined.addAll(userLabelObjects)
        // Platform labels are added first, and sortedBy is stable, so when two labels have the
        // same text the platform one comes first.
        return combined.sortedBy { it.text }
    }
}
