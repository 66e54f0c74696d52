/*
 * Typed text that can pass through an Android Parcel; both strings are written and read back in
 * the same order.
 */
package be.garvevel.mobile.modules.planner.data

import android.os.Parcel
import android.os.Parcelable

data class TextLocation(
	val type: String,
	val text: String
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<TextLocation> {
			override fun createFromParcel(parcel: Parcel): TextLocation {
				// Reads type, then text, matching writeToParcel; throws if either comes back null.
				return TextLocation(
					parcel.readString()!!,
					parcel.readString()!!
				)
			}

			override fun newArray(size: Int): Array<TextLocation?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(type)
		out.writeString(text)
	}
}
