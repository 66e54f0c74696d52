/*
 * Models one planned routine; the var lists of resolved courses, labels and goal info can be
 * reassigned after construction, and both methods read either those lists or the raw goal objects.
 */
package be.garvevel.mobile.modules.planner.data

import be.garvevel.mobile.modules.goal.LeerplanStructure
import com.google.gson.JsonObject

data class PlannedRoutine(
    val id: String,
    val name: String,
    val info: String,
    val period: Period,
    val organisers: Organisers,
    val participants: Participants,
    val labels: List<PlannedLabel>,
    val attachments: List<Attachment>,
    val courses: List<CourseIdentifier>,
    val goals: List<JsonObject>,
    val weblinks: List<Weblink>,
    val capabilities: Capabilities,
    var courseObjects: List<Course>,
    var platformLabelObjects: List<PlatformLabel>,
    var userLabelObjects: List<UserLabel>,
    var leerplanStructures: List<LeerplanStructure>,
    var zillGoalInfoList: List<ZillGoalInfo>,
) {
    fun getGoalIds(): List<String> {
        // A goal object without an "id" member fails here, because Gson's get returns null for a
        // missing key.
        return goals.map { it["id"].asString }
    }

    fun getSortedLabels(): List<Label> {
        val labels = ArrayList<Label>()
        labels.addAll(platformLabelObjects)
        labels.addAll(userLabelObjects)
        // The sort is stable, so labels with equal text keep platform labels ahead of user labels.
        return labels.sortedBy { it.text }
    }
}
