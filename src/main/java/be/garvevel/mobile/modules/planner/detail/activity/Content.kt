/*
 * Carries one PlannedActivity as a UiState variant, with data-class value equality.
 */
package be.garvevel.mobile.modules.planner.detail.activity

import be.garvevel.mobile.modules.planner.data.PlannedActivity

internal data class Content(val activity: PlannedActivity) : UiState()
