/*
 * Holds a warning type and its text, and can be passed through either a Parcel or Java
 * serialization.
 */
package be.garvevel.mobile.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class VersionWarning(val type: String, val txt: String) : Parcelable, Serializable {

    /**
     * Matching is exact and case-sensitive, so only "blocker" counts.
     */
    val isBlocker: Boolean
         get() = (type == "blocker")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes type first, then txt; createFromParcel reads them back in this same order.
        out.writeString(type)
        out.writeString(txt)
    }

    companion object CREATOR : Parcelable.Creator<VersionWarning> {
        override fun createFromParcel(parcel: Parcel): VersionWarning {
            // The non-null assertions throw if the parcel yields a null string.
            return VersionWarning(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VersionWarning?> {
            return arrayOfNulls(size)
        }
    }
}
