package be.garvevel.mobile.modules.planner.detail.edit.weblink

import be.garvevel.mobile.modules.planner.data.Weblink

/**
 * What the weblink editor shows: the weblink being edited, or null while adding a new one.
 */
data class UiState(val weblink: Weblink?)
