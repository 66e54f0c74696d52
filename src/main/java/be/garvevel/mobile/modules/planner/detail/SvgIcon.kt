/*
 * A parcelable icon picked by name, with a size that defaults to 24.
 */
package be.garvevel.mobile.modules.planner.detail

import kotlinx.parcelize.Parcelize

@Parcelize
data class SvgIcon(
    val name: String,
    val size: Int = 24
) : Icon()
