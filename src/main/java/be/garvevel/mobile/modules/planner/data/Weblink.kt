/*
 * Immutable link record that Android can pass between components by writing it to a Parcel and
 * rebuilding it field by field.
 */
package be.garvevel.mobile.modules.planner.data

import android.os.Parcel
import android.os.Parcelable

data class Weblink(val id: String,
                   val name: String,
                   val icon: String,
                   val url: String) : Parcelable {
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order id, name, icon, url must match the read order in createFromParcel, or fields
     * come back swapped.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(icon)
        out.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Weblink> = object : Parcelable.Creator<Weblink> {
            override fun createFromParcel(parcel: Parcel): Weblink {
                // The reads follow the write order. A null string in the parcel throws a
                // NullPointerException here.
                return Weblink(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Weblink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
