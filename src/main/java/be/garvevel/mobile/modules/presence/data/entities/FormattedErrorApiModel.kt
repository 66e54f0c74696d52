/*
 * Pairs a message with a list of string items.
 */
package be.garvevel.mobile.modules.presence.data.entities

data class FormattedErrorApiModel(
    val message: String,
    val items: List<String>,
)
