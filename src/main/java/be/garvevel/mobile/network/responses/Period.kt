/*
 * Keeps the end and start times as raw strings; nothing here parses or orders them.
 */
package be.garvevel.mobile.network.responses

data class Period(
    val endDateTime: String,
    val startDateTime: String
)
