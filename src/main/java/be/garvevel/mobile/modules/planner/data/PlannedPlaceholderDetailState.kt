/*
 * Placeholder detail is either the single Empty object or Data wrapping one PlannedPlaceholder.
 */
package be.garvevel.mobile.modules.planner.data

sealed class PlannedPlaceholderDetailState {
    object Empty: PlannedPlaceholderDetailState()
    data class Data(val placeholder: PlannedPlaceholder) : PlannedPlaceholderDetailState()
}
