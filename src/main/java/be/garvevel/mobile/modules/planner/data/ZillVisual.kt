/*
 * Holds two integer counters alongside the list of ZillGoalInfo entries.
 */
package be.garvevel.mobile.modules.planner.data

import androidx.annotation.Keep

/**
 * Kept from shrinking so these fields stay named as declared.
 */
@Keep
data class ZillVisual(
        val cgCounter: Int,
        val pgCounter: Int,
        val list: List<ZillGoalInfo>
)
