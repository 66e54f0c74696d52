/*
 * Holds one planned school activity: fixed fields plus replaceable var lists of resolved details;
 * goalIds and sortedLabels are recomputed on every access.
 */
package be.garvevel.mobile.modules.planner.data

import be.garvevel.mobile.modules.goal.LeerplanStructure
import com.google.gson.JsonObject

data class PlannedSchoolActivity(
  val id: String,
  val name: String,
  val icon: String,
  val info: String,
  val period: Period,
  val organisers: Organisers,
  val participants: Participants,
  val labels: List<PlannedLabel>,
  val goals: List<JsonObject>,
  val attachments: List<Attachment>,
  val weblinks: List<Weblink>,
  val locations: List<JsonObject>,
  val capabilities: Capabilities,
  var platformLabelObjects: List<PlatformLabel>,
  var userLabelObjects: List<UserLabel>,
  var leerplanStructures: List<LeerplanStructure>,
  var zillGoalInfoList: List<ZillGoalInfo>,
  var locationDetails: List<MiniDbItemDetails>,
  var textLocations: List<TextLocation>

) {
  val goalIds: List<String>
    get() = goals.map { it.get("id").asString }
  val sortedLabels: List<Label>
    get() {
      val labels = ArrayList<Label>()
      labels += platformLabelObjects
      labels += userLabelObjects
      // sortedBy is stable, so platform labels stay ahead of user labels with equal text.
      return labels.sortedBy { it.text }

    }
}
