/*
 * Holds one option's string id, its value and a selected flag.
 */
package be.garvevel.mobile.modules.presence.data.entities

data class FilterOptionApiModel(
    val optionID: String,
    val selected: Boolean,
    val value: String
)
