/*
 * A detail list entry that wraps a ZillGoalInfo plus a divider flag.
 */
package be.garvevel.mobile.modules.planner.detail

import be.garvevel.mobile.modules.planner.data.ZillGoalInfo

data class ZillGoalViewItem(
    val goal: ZillGoalInfo,
    val showDivider: Boolean
) : PlannedElementDetailView()
