/*
 * Describes an item's graphic as a raw type string plus a value, maps the type to an enum and, for
 * images, rewrites the value's last path segment to a chosen resolution; both strings are
 * parcelled in order.
 */
package be.garvevel.mobile.modules.quicksearch.data

import android.os.Parcel
import android.os.Parcelable

data class QuickSearchGraphic(
    val type: String,
    val value: String
) : Parcelable {

    /**
     * Matching is exact and case-sensitive, so "Icon" or any other string gives UNKNOWN, which
     * valueForcedResolution leaves untouched.
     */
    val typeAsEnum: QuickSearchGraphicType
        get() = when (type) {
            "icon" -> QuickSearchGraphicType.ICON
            "image" -> QuickSearchGraphicType.IMAGE
            else -> QuickSearchGraphicType.UNKNOWN
        }

    // For images, replaces the last path segment of the url with the requested resolution
    fun valueForcedResolution(resolution: Int = 128): String = when (typeAsEnum) {
        // For example "a/b/512" becomes "a/b/128"; a value with no slash comes back unchanged,
        // since replaceAfterLast then returns the original string.
        QuickSearchGraphicType.IMAGE -> value.replaceAfterLast("/", resolution.toString())
        else -> this.value
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuickSearchGraphic> {
            override fun createFromParcel(parcel: Parcel): QuickSearchGraphic {
                // Reads type then value, mirroring writeToParcel; each !! throws on a null string.
                return QuickSearchGraphic(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<QuickSearchGraphic?> {
                return arrayOfNulls(size)
            }
        }
    }
}
