/*
 * Wraps a single visibility flag as a Parcelable, stored in the Parcel as one int.
 */
package be.garvevel.mobile.modules.quicksearch.data

import android.os.Parcel
import android.os.Parcelable

data class QuickSearchVisibility(val isVisible: Boolean) : Parcelable {
    /**
     * Any nonzero int reads as true, which matches the 1 or 0 written by writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isVisible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it as a static field.
     */
    companion object CREATOR : Parcelable.Creator<QuickSearchVisibility> {
        override fun createFromParcel(parcel: Parcel): QuickSearchVisibility {
            return QuickSearchVisibility(parcel)
        }

        override fun newArray(size: Int): Array<QuickSearchVisibility?> {
            return arrayOfNulls(size)
        }
    }
}
