/*
 * Immutable value holder for a goal's id, type, selection and curriculum strings.
 */
package be.garvevel.mobile.modules.planner.data

import androidx.annotation.Keep

@Keep
data class ZillGoal(
        val id: String,
        val type: String,
        val selection: String,
        val curriculum: String
)
