/*
 * Plain value for one hour entry: its AmPm part, start and end times kept as strings, numeric ID,
 * title and school-year reference.
 */
package be.garvevel.mobile.modules.presence.data.entities

data class HourApiModel(
    val ampm: AmPm,
    val endHour: String,
    val hourID: Int,
    val shortdesc: Int,
    val startHour: String,
    val title: String,
    val schoolYearReference: String,
    val useInMod: Int,
)
