/*
 * Groups three lists, ampm, freedays and hours, and any of them may be null.
 */
package be.garvevel.mobile.modules.presence.data.entities

data class PresenceGetFreeDaysResponse(
  val ampm : List<AmPm>?,
  val freedays : List<PartOfFreeDayApiModel>?,
  val hours : List<HourApiModel>?
)
