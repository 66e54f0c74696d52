/*
 * Wraps a single message string.
 */
package be.garvevel.mobile.modules.presence.data.entities

data class ErrorMsgApiModel(
    val msg: String,
)
