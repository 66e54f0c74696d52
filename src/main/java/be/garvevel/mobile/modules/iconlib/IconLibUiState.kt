/*
 * Holds loaded sections, their flattened grid entries and the currently filtered entries.
 */
package be.garvevel.mobile.modules.iconlib

import be.garvevel.mobile.modules.iconlib.data.IconSection

data class IconLibUiState(
    val data: List<IconSection>,
    val allViewItems: List<IconLibItem>,
    val filteredViewItems: List<IconLibItem>
)
