/*
 * Holds whether an item can be favoured and whether it is, parcelled as two ints in a fixed order.
 */
package be.garvevel.mobile.modules.quicksearch.data

import android.os.Parcel
import android.os.Parcelable

data class QuickSearchFavourite(
    val isFavourable: Boolean,
    val isFavoured: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isFavourable) 1 else 0)
        // createFromParcel reads these ints in the same order, isFavourable then isFavoured, so
        // changing either side alone would swap the two flags.
        dest.writeInt(if (isFavoured) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuickSearchFavourite> = object : Parcelable.Creator<QuickSearchFavourite> {
            override fun createFromParcel(parcel: Parcel): QuickSearchFavourite {
                // Nonzero reads as true, matching the 1 or 0 written above.
                return QuickSearchFavourite(parcel.readInt() != 0, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<QuickSearchFavourite?> {
                return arrayOfNulls(size)
            }
        }
    }
}
