/*
 * Parcelable item reference: writeToParcel stores id, platformId and selectable in a fixed order,
 * and createFromParcel reads them back in that same order.
 */
package be.garvevel.mobile.modules.planner.data

import android.os.Parcel
import android.os.Parcelable

data class MiniDbItem(val id: String, val platformId: Int, val selectable : Boolean) : Parcelable {

    fun getIdentifier(): MiniDbItemIdentifier {
        return MiniDbItemIdentifier(platformId, id)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(platformId)
        // Stored as an Int: 1 for true, 0 for false.
        out.writeInt(if (selectable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MiniDbItem> {
        override fun createFromParcel(parcel: Parcel): MiniDbItem {
            // Reads must follow write order; any nonzero int counts as selectable, and a null id
            // string throws NullPointerException.
            return MiniDbItem(parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<MiniDbItem?> {
            return arrayOfNulls(size)
        }
    }
}
