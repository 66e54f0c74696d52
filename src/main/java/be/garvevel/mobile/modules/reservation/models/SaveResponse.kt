/*
 * Holds a save result: a success flag, a title and HTML.
 */
package be.garvevel.mobile.modules.reservation.models

data class SaveResponse(
    val success: Boolean,
    val title: String,
    val html: String,
)
