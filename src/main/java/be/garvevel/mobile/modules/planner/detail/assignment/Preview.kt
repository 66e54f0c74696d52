/*
 * UI state holding only the name and period shown before details load.
 */
package be.garvevel.mobile.modules.planner.detail.assignment

import be.garvevel.mobile.modules.planner.data.Period

data class Preview(
    val name: String,
    val period: Period,
): UiState()
