/*
 * First UI state, showing the name, period and icon before the fetch finishes.
 */
package be.garvevel.mobile.modules.planner.detail.schoolactivity

import be.garvevel.mobile.modules.planner.data.Period

data class Preview(
    val name: String,
    val period: Period,
    val icon: String,
) : UiState()
