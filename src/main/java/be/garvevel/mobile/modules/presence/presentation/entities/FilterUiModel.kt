/*
 * Groups a named filter with its list of selectable options.
 */
package be.garvevel.mobile.modules.presence.presentation.entities

data class FilterUiModel(
    val filterID: String,
    val name: String,
    val options: List<FilterOptionUiModel>
)
