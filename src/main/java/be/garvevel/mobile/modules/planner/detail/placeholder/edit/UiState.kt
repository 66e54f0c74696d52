/*
 * Screen state is Loading until placeholder details arrive, then Content holding the placeholder.
 */
package be.garvevel.mobile.modules.planner.detail.placeholder.edit

import be.garvevel.mobile.modules.planner.data.PlannedPlaceholder

sealed class UiState

data object Loading : UiState()

data class Content(val placeholder: PlannedPlaceholder) : UiState()
