/*
 * UI state that holds only an activity's name and period and is shown before the full activity
 * loads.
 */
package be.garvevel.mobile.modules.planner.detail.activity

import be.garvevel.mobile.modules.planner.data.Period

data class Preview(
    val name: String,
    val period: Period
) : UiState()
