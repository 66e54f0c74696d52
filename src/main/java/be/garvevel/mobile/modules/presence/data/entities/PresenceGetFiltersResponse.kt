/*
 * Holds a list of filters together with an integer isSaved value.
 */
package be.garvevel.mobile.modules.presence.data.entities

data class PresenceGetFiltersResponse(
  val filters : List<FilterApiModel>,
  val isSaved : Int
)
