/*
 * Holds the name, period and icon shown before the full day loads.
 */
package be.garvevel.mobile.modules.planner.detail.lessonfreeday

import be.garvevel.mobile.modules.planner.data.Period

data class Preview(
    val name: String,
    val period: Period,
    val icon: String
) : UiState()
