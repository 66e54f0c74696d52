/*
 * Holds the user whose planner is shown: a quick-search identifier, a display name and a graphic.
 * @Parcelize makes it Parcelable, so it can be passed in bundles.
 */
package be.garvevel.mobile.modules.planner

import android.os.Parcelable

import be.garvevel.mobile.modules.quicksearch.data.QuickSearchGraphic
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchIdentifier

import kotlinx.parcelize.Parcelize

@Parcelize
data class PlannerUser(
    val identifier: QuickSearchIdentifier,
    val name: String,
    val graphic: QuickSearchGraphic,
) : Parcelable
