/*
 * Groups an error flag and its messages with the active class, date, hour and part of day.
 */
package be.garvevel.mobile.modules.presence.data.entities

data class StatusApiModel(
    val errors: Boolean,
    val errorMsg: List<ErrorMsgApiModel>,
    val activeClass: PresenceClassApiModel,
    val date: String,
    val partOfDay: AmPm?,
    val hourID: Int?,
    val hourDescription: String
)
