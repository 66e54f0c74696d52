/*
 * UI state while items load, carrying the selection through loading.
 */
package be.garvevel.mobile.modules.planner.detail.edit.minidb.common

import be.garvevel.mobile.modules.planner.data.MiniDbItemIdentifier

data class Loading(
    val selectedIds: List<MiniDbItemIdentifier>
) : UiState()
