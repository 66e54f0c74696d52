/*
 * Holds an integer check value together with a message string.
 */
package be.garvevel.mobile.modules.presence.data.entities

data class PresenceSetFilterResponse(
  val check : Int,
  val message : String
)
