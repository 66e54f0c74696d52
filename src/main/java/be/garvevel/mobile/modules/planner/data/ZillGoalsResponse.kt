/*
 * Top-level wrapper whose only field is a ZillVisual.
 */
package be.garvevel.mobile.modules.planner.data

import androidx.annotation.Keep

/**
 * Kept from shrinking, like the classes it wraps.
 */
@Keep
data class ZillGoalsResponse(val zillVisual: ZillVisual)
