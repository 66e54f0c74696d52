/*
 * Holds one planned lesson: fixed fields taken from the source data, and mutable lists of resolved
 * course, label, mini-DB and goal objects assigned later. Getters derive goal ids from the raw
 * JSON goals and merge both label kinds into one list sorted by text.
 */
package be.garvevel.mobile.modules.planner.data

import be.garvevel.mobile.modules.goal.LeerplanStructure
import com.google.gson.JsonObject

data class PlannedLesson(
    val id: String,
    val name: String,
    val color: String,
    val icon: String,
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

    var zillGoalInfoList: List<ZillGoalInfo>,
) {
    /**
     * Every goal object needs an "id" string; a missing one makes this throw.
     */
    val goalIds get() = goals.map { it["id"].asString }

    val sortedLabels: List<Label> get() {
        val list = ArrayList<Label>()
        list.addAll(platformLabelObjects); list.addAll(userLabelObjects)
        return list.sortedBy { it.text }
    }
}
