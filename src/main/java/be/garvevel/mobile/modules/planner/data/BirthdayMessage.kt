/*
 * Message record pairing a User with a title string and a body string.
 */
package be.garvevel.mobile.modules.planner.data

data class BirthdayMessage(
    val user: User,
    val title: String,
    val body: String
)
