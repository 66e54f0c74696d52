/*
 * Pairs an id with a type string as a Parcelable, written and read back in the same order.
 */
package be.garvevel.mobile.modules.quicksearch.data

import android.os.Parcel
import android.os.Parcelable

data class QuickSearchIdentifier(
    val id: String,
    val type: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        // createFromParcel relies on this order, id before type; as both are strings, a mismatch
        // would not fail but would silently swap them.
        dest.writeString(this.type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<QuickSearchIdentifier> = object : Parcelable.Creator<QuickSearchIdentifier> {

            override fun createFromParcel(parcel: Parcel): QuickSearchIdentifier {
                // Each !! throws if that string reads back null.
                return QuickSearchIdentifier(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<QuickSearchIdentifier?> {
                return arrayOfNulls(size)
            }
        }
    }
}
