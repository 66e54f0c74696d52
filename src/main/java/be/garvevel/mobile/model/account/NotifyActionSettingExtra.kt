/*
 * Holds a start and end time as plain, unparsed strings.
 */
package be.garvevel.mobile.model.account

data class NotifyActionSettingExtra(
    val startTime: String,
    val endTime: String
)
