/*
 * UI state for browsing the mini-db tree: the starting items, the full tree, the rows now shown,
 * the opened row and the selected ids.
 */
package be.garvevel.mobile.modules.planner.detail.edit.minidb.common

import be.garvevel.mobile.modules.planner.data.MiniDBTree
import be.garvevel.mobile.modules.planner.data.MiniDbItem
import be.garvevel.mobile.modules.planner.data.MiniDbItemIdentifier

data class Content(
    val initialItems: List<MiniDbItem>,
    val allItems: List<MiniDBTree>,
    val currentVisibleItems: List<MiniDbListItem>,
    val currentItem: MiniDbListItem?,
    val selectedIds: List<MiniDbItemIdentifier>
) : UiState()
