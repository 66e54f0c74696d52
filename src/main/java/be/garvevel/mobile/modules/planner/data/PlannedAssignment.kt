/*
 * Holds one planned assignment with its raw identifiers and the resolved course, label,
 * mini-database and curriculum objects, and derives goal ids and one sorted label list from them.
 */
package be.garvevel.mobile.modules.planner.data

import be.garvevel.mobile.modules.goal.LeerplanStructure
import com.google.gson.JsonObject

data class PlannedAssignment(
    val id: String,
    val name: String,
    val color: String,
    val icon: String,
    val assignmentType: PlannedAssignmentType,
    val info: String,
    val period: Period,
    val organisers: Organisers,
    val participants: Participants,
    val miniDBItems: List<MiniDbItem>,
    val labels: List<PlannedLabel>,
    val attachments: List<Attachment>,
    val courses: List<CourseIdentifier>,
    val goals: List<JsonObject>,
    val weblinks: List<Weblink>,
    val capabilities: Capabilities,
    var courseObjects: List<Course>,
    var platformLabelObjects: List<PlatformLabel>,
    var userLabelObjects: List<UserLabel>,
    var miniDbItemObjects: List<MiniDbItemDetails>,
    var leerplanStructures: List<LeerplanStructure>,
    var zillGoalInfoList: List<ZillGoalInfo>
) {
    /**
     * Reads each goal's "id" member as a string; a goal object without one makes the getter throw.
     */
    val goalIds: List<String> get() = goals.map { it["id"].asString }
    val sortedLabels: List<Label>
        get() {
            val labels = mutableListOf<Label>()
            labels.addAll(platformLabelObjects)
            labels.addAll(userLabelObjects)
            // Stable sort by text, so equal texts keep platform labels before user labels.
            return labels.sortedBy { it.text }
        }
}
