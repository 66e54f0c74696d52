/*
 * Date and time strings the view model rewrites every second.
 */
package be.garvevel.mobile.modules.usercard

data class UserCardTimedInfoState(
    val date: String,
    val time: String
)
