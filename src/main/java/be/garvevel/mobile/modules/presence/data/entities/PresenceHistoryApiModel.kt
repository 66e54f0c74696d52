package be.garvevel.mobile.modules.presence.data.entities

/**
 * Record of a presence save: who saved it, for which date,
 * and whether it was saved for all pupils.
 */
class PresenceHistoryApiModel(
  val author: String,
  val date: String,
  val savedAll: Boolean
)
