/*
 * A named parcelable icon with a size that defaults to 24 and an optional colour that is null by
 * default.
 */
package be.garvevel.mobile.modules.planner.detail

import kotlinx.parcelize.Parcelize

@Parcelize
data class ZillSvgIcon(
    val name: String,
    val size: Int = 24,
    val color: String? = null
) : Icon()
