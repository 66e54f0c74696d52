/*
 * Holds one piece of text and whether it is highlighted, flattened to a Parcel as a string
 * followed by an int.
 */
package be.garvevel.mobile.modules.quicksearch.data

import android.os.Parcel
import android.os.Parcelable

data class QuickSearchTextPart(
    val part: String,
    val isHighlighted: Boolean
) : Parcelable {
    /**
     * Reads the fields in the order they were written; any nonzero int becomes true, and a null
     * string throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(part)
        parcel.writeInt(if (isHighlighted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuickSearchTextPart> {
        override fun createFromParcel(parcel: Parcel): QuickSearchTextPart {
            return QuickSearchTextPart(parcel)
        }

        override fun newArray(size: Int): Array<QuickSearchTextPart?> {
            return arrayOfNulls(size)
        }
    }
}
