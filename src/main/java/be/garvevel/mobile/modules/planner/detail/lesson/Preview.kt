/*
 * Interim screen state, built from saved-state arguments before the lesson loads.
 */
package be.garvevel.mobile.modules.planner.detail.lesson

import be.garvevel.mobile.modules.planner.data.Period

data class Preview(
    val name: String,
    val period: Period,
) : UiState()
