/*
 * Parcelable holder for a single name string, written by hand. writeToParcel and CREATOR must
 * write and read the same fields in the same order, so adding a field means changing both.
 */
package be.garvevel.mobile.modules.quicksearch.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Where a quick search item comes from; name is its plain name (the title without markup).
 */
data class Origin(
    val name: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    override fun describeContents(): Int {
        // Holds no file descriptors, so there are no special content flags to report.
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Origin> = object : Parcelable.Creator<Origin> {

            override fun createFromParcel(parcel: Parcel): Origin {
                // !! throws if the parcel holds a null string. writeToParcel never writes one,
                // because name is non-null.
                return Origin(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Origin?> {
                // The array starts filled with nulls, as the Creator contract for arrays expects.
                return arrayOfNulls(size)
            }
        }
    }
}
