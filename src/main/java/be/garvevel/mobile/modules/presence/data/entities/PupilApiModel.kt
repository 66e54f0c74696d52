/*
 * Describes one pupil: an integer userID, two name strings, a code and an avatar URL.
 */
package be.garvevel.mobile.modules.presence.data.entities

data class PupilApiModel(
  val userID: Int,
  val name: String,
  val nameBIN: String,
  val code: PupilCodeApiModel,
  val avatarUrl: String
)
