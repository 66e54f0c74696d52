package be.garvevel.mobile.modules.planner.detail.placeholder.edit

import be.garvevel.mobile.modules.planner.data.PlannedPlaceholder

/**
 * UI state that carries the placeholder shown on the edit screen.
 */
data class Content(val placeholder: PlannedPlaceholder) : UiState()
