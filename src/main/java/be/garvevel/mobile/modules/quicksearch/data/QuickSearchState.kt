/*
 * Bundles favourite, deleted and visibility parts into one Parcelable state that Android can
 * flatten and rebuild. writeToParcel has each part write itself in a fixed order, and the Parcel
 * constructor reads them back in that same order through each part's CREATOR.
 */
package be.garvevel.mobile.modules.quicksearch.data

import android.os.Parcel
import android.os.Parcelable

data class QuickSearchState(
    val favourite: QuickSearchFavourite,
    val deleted: QuickSearchDeleted,
    val visibility: QuickSearchVisibility
) : Parcelable {

    // The nested parts are written inline, without class markers
    constructor(parcel: Parcel) : this(
        QuickSearchFavourite.CREATOR.createFromParcel(parcel),
        QuickSearchDeleted.CREATOR.createFromParcel(parcel),
        QuickSearchVisibility.CREATOR.createFromParcel(parcel)
    )

    /**
     * This order must match the Parcel constructor, or each part would read another part's bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        favourite.writeToParcel(parcel, flags)
        deleted.writeToParcel(parcel, flags)
        visibility.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuickSearchState> {
        override fun createFromParcel(parcel: Parcel): QuickSearchState {
            return QuickSearchState(parcel)
        }

        override fun newArray(size: Int): Array<QuickSearchState?> {
            return arrayOfNulls(size)
        }
    }
}
