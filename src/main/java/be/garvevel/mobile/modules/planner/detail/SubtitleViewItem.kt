/*
 * A subtitle entry whose colour resource defaults to R.color.orange, with optional removal of the
 * top padding.
 */
package be.garvevel.mobile.modules.planner.detail

import androidx.annotation.ColorRes
import be.garvevel.mobile.R

data class SubtitleViewItem(
    val subtitle: String,
    @ColorRes val color: Int = R.color.orange,
    val removePaddingTop: Boolean = false
) : PlannedElementDetailView()
