/*
 * A parcelable list row with text, a left icon, an optional right icon, divider and greyed-out
 * flags, and a minimum height of 48 by default.
 */
package be.garvevel.mobile.modules.planner.detail

import android.os.Parcelable
import android.view.View
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ListItemViewItem(
    val text: String,
    val subtitle: String? = null,
    val iconLeft: Icon,
    val iconRight: Icon? = null,
    val showDivider: Boolean,
    val greyedOut: Boolean = false,
    val minHeight: Int = 48
) : PlannedElementDetailView(),
    Parcelable {

    /**
     * These callbacks are not written to the parcel and are not part of the data class's equals,
     * so they are null again after unparcelling.
     */
    @IgnoredOnParcel
    var onClickListener: (() -> Unit)? = null
    @IgnoredOnParcel
    var onDeleteClickListener: ((View) -> Unit)? = null
}
