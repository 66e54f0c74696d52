/*
 * Label with an optional ssId and userId, written to a Parcel as id, ssId flag and value, userId,
 * type, which CREATOR reads in that order.
 */
package be.garvevel.mobile.modules.planner.data

import android.os.Parcel
import android.os.Parcelable

data class PlannedLabel(val id: String, val ssId: Int?, val userId: String?, val type: String): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // Presence flag first, then the value when set
        if (ssId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ssId)
        }
        out.writeString(userId)
        out.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlannedLabel> {
            override fun createFromParcel(parcel: Parcel): PlannedLabel {
                // The flag is read first, so a null ssId consumes one int and a set one consumes
                // two; userId has no !! and may come back null.
                return PlannedLabel(parcel.readString()!!, if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PlannedLabel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
