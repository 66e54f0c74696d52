/*
 * UI state with no rows to show, keeping the current selection.
 */
package be.garvevel.mobile.modules.planner.detail.edit.minidb.common

import be.garvevel.mobile.modules.planner.data.MiniDbItemIdentifier

data class EmptyRoot(
    val selectedIds: List<MiniDbItemIdentifier>,
) : UiState()
