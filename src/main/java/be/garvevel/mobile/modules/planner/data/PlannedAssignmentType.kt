/*
 * Holds an assignment type's id, name and visibility, and writes them to a Parcel in a fixed order
 * that CREATOR reads back identically.
 */
package be.garvevel.mobile.modules.planner.data

import android.os.Parcel
import android.os.Parcelable

data class PlannedAssignmentType(val id: String, val name: String, val isVisible: Boolean) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(name)
            // Visibility is written as 1 or 0; createFromParcel treats any non-zero int as true.
            writeInt(if (isVisible) 1 else 0)
        }
    }

    companion object {
        const val ICON = "flags_red_yellow"

        @JvmField
        val CREATOR: Parcelable.Creator<PlannedAssignmentType> =
            object : Parcelable.Creator<PlannedAssignmentType> {
                // The !! calls throw if id or name was read back null.
                override fun createFromParcel(parcel: Parcel) =
                    PlannedAssignmentType(parcel.readString()!!, parcel.readString()!!,
                        parcel.readInt() != 0)

                override fun newArray(size: Int): Array<PlannedAssignmentType?> =
                    arrayOfNulls(size)
            }
    }
}
