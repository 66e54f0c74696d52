/*
 * Immutable display record for one goal, with nested subText lines, listed inside ZillVisual.
 */
package be.garvevel.mobile.modules.planner.data

import androidx.annotation.Keep

/**
 * Kept from shrinking so its field names stay as declared.
 */
@Keep
data class ZillGoalInfo(
        val id: String,
        val contentID: String,
        val icon: String,
        val color: String,
        val identifierString: String,
        val title: String,
        val subText: List<List<String>>
)
