/*
 * Bundles pupils and codes, which default to empty lists, with status and history, which default
 * to null.
 */
package be.garvevel.mobile.modules.presence.data.entities

data class PresenceGetPupilsResponse(
  var status : StatusApiModel? = null,
  var pupils : List<PupilApiModel> = listOf(),
  var codes : List<PupilCodeApiModel> = listOf(),
  var history : PresenceHistoryApiModel? = null
)
