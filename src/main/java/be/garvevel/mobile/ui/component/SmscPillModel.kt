package be.garvevel.mobile.ui.component

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import be.garvevel.mobile.R

/**
 * What SmscPill.render shows: a title in a colour, an optional subtitle, at most one left icon
 * (avatar URL, SVG name, image URL, path on the platform, or a palette colour name, in that
 * priority), an optional right icon, and the card's fill, stroke (0 for none) and alpha.
 */
data class SmscPillModel(
    val title: String,
    @ColorRes val titleTextColor: Int = R.color.c_black,
    val subtitle: String? = null,
    val iconLeftAvatarUrl: String? = null,
    val iconLeftSvg: String? = null,
    val iconLeftUrl: String? = null,
    val iconLeftGarvevelPath: String? = null,
    val iconLeftColor: String? = null,
    @DrawableRes val iconRightResourceId: Int? = null,
    @ColorRes val backgroundColor: Int = R.color.c_white,
    @ColorRes val strokeColor: Int = R.color.c_grey,
    val alpha: Float = 1f,
)
