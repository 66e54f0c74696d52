/*
 * Capability wrapper holding one flag: whether the user may send a message.
 */
package be.garvevel.mobile.modules.planner.data

data class BirthdayCapabilities(
    val canUserSendMessage: Boolean
)
