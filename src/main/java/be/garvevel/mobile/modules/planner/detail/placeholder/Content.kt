/*
 * Wraps a loaded planned placeholder as the screen's content state.
 */
package be.garvevel.mobile.modules.planner.detail.placeholder

import be.garvevel.mobile.modules.planner.data.PlannedPlaceholder

data class Content(val placeholder: PlannedPlaceholder) : UiState()
