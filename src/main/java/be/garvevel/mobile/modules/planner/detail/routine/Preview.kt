/*
 * UI state showing a planned routine's name and period before its details load.
 */
package be.garvevel.mobile.modules.planner.detail.routine

import be.garvevel.mobile.modules.planner.data.Period

data class Preview(
        val name: String,
        val period: Period
) : UiState()
