/*
 * Holds one planned activity, with fixed fields for its core data and raw goal JSON, reassignable
 * lists of resolved course, label, goal and theme objects, and getters that derive goal IDs and a
 * merged label list on every read.
 */
package be.garvevel.mobile.modules.planner.data

import be.garvevel.mobile.modules.goal.LeerplanStructure
import com.google.gson.JsonObject

data class PlannedActivity(
    val id: String,
    val name: String,
    val color: String,
    val info: String,
    val period: Period,
    val organisers: Organisers,
    val participants: Participants,
    val labels: List<PlannedLabel>,
    val attachments: List<Attachment>,
    val courses: List<CourseIdentifier>,
    val goals: List<JsonObject>,
    val themeGoals: List<JsonObject>,
    val weblinks: List<Weblink>,
    val capabilities: Capabilities,

    var courseObjects: List<Course>,
    var platformLabelObjects: List<PlatformLabel>,
    var userLabelObjects: List<UserLabel>,
    var leerplanStructures: List<LeerplanStructure>,
    var zillGoalInfoList: List<ZillGoalInfo>,
    var themeLeerplanStructures: List<LeerplanStructure>,
    var themeZillGoalInfoList: List<ZillGoalInfo>
) {
    /**
     * Reads the "id" member of each goal object as a string, and recomputes the list on every
     * access.
     */
    val goalIds: List<String> get() = goals.map { it.get("id").asString }
    val themeGoalIds: List<String> get() = themeGoals.map { it.get("id").asString }

    val sortedLabels: List<Label>
        get() {
            val list = mutableListOf<Label>()
            list.addAll(platformLabelObjects)
            list.addAll(userLabelObjects)
            // sortedBy is stable, so a platform label and a user label with equal text keep the
            // platform label first.
            return list.sortedBy { it.text }
        }
}
