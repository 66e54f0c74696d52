/*
 * Wraps a list of drawable state ints so it can pass through a Parcel as one int array. The
 * companion builds a map by reflection, once, on first use: each android.R.attr field whose name
 * starts with "state_" maps to that field's int value.
 */
package ly.img.android.pesdk.backend.model.constant

import android.R
import android.os.Parcel
import android.os.Parcelable

class DrawableState(@JvmField vararg val stateList: Int) : Parcelable {

    constructor(array: Array<Int>) : this(*array.toIntArray())

    /**
     * Throws if the parcel yields no array, so reading needs data written by writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        *parcel.createIntArray()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeIntArray(stateList)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val androidStates = HashMap<String, Int>().apply {
            val r: Class<*> = R.attr::class.java
            val fields = r.fields
            for (field in fields) {
                val name = field.name
                if (name.startsWith("state_")) {
                    put(name, field.getInt(null))
                }
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<DrawableState> {
            override fun createFromParcel(source: Parcel): DrawableState {
                return DrawableState(source)
            }

            override fun newArray(size: Int): Array<DrawableState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
