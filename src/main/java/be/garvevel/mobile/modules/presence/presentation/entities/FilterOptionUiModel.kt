/*
 * Holds one option of a filter, with a mutable selected flag.
 */
package be.garvevel.mobile.modules.presence.presentation.entities

data class FilterOptionUiModel(
    val optionID: String,
    var selected: Boolean,
    val value: String
)
