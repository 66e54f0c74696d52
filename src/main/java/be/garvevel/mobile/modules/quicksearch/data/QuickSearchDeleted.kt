/*
 * Carries a deleted label and flag as a Parcelable, written and read back field by field in one
 * fixed order.
 */
package be.garvevel.mobile.modules.quicksearch.data

import android.os.Parcel
import android.os.Parcelable

data class QuickSearchDeleted(
    val deletedLabel: String,
    val isDeleted: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.deletedLabel)
        // The flag is written as 1 or 0, after the string, and createFromParcel must read the
        // string first and then this int or the fields misalign.
        dest.writeInt(if (isDeleted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<QuickSearchDeleted> = object : Parcelable.Creator<QuickSearchDeleted> {

            override fun createFromParcel(parcel: Parcel): QuickSearchDeleted {
                // Any nonzero int reads as true; the !! throws if the parcel held a null label.
                return QuickSearchDeleted(parcel.readString()!!, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<QuickSearchDeleted?> {
                return arrayOfNulls(size)
            }
        }
    }
}
