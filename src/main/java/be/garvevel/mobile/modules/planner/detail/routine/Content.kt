/*
 * Wraps a loaded PlannedRoutine as the UI state that renders the full detail list.
 */
package be.garvevel.mobile.modules.planner.detail.routine

import be.garvevel.mobile.modules.planner.data.PlannedRoutine

data class Content(val routine: PlannedRoutine) : UiState()
