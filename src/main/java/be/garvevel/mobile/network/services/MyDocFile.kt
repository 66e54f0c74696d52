/*
 * Holds one document-tree entry and flattens it into an Android Parcel so it can pass between
 * components; writeToParcel and CREATOR must agree on field order.
 */
package be.garvevel.mobile.network.services

import android.os.Parcel
import android.os.Parcelable

data class MyDocFile(
    val text: String,
    val id: String,
    val path: String,
    val classes: String,
    val isItem: Boolean,
    val hasChildren: Boolean,
    val sort: String,
    val mimetype: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in constructor order, and createFromParcel reads them back in that same
     * sequence, so reordering either side shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(id)
        out.writeString(path)
        out.writeString(classes)
        // Parcel booleans are stored as ints: 1 for true, 0 for false.
        out.writeInt((if (isItem) 1 else 0))
        out.writeInt((if (hasChildren) 1 else 0))
        out.writeString(sort)
        out.writeString(mimetype)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which the Android Parcelable framework looks up by
         * name.
         */
        @JvmField
        final val CREATOR: Parcelable.Creator<MyDocFile> =
            object : Parcelable.Creator<MyDocFile> {
                override fun createFromParcel(parcel: Parcel): MyDocFile {
                    return MyDocFile(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<MyDocFile?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
