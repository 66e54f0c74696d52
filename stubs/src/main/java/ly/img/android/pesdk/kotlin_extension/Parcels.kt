// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.kotlin_extension

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** A Parcelable whose describeContents is 0. */
interface KParcelable : Parcelable {
    override fun describeContents(): Int = 0
}

/** Writes a settings value of the given persistent class into the parcel. */
fun Parcel.writeSomething(value: Any?, persistentClass: Class<*>?) {
    when {
        persistentClass == null -> Unit
        value is Parcelable -> {
            writeInt(1)
            writeParcelable(value, 0)
        }
        value is Serializable || value == null -> {
            writeInt(2)
            writeSerializable(value as Serializable?)
        }
        else -> {
            writeInt(3)
            writeValue(value)
        }
    }
}

/** Reads back a value written by [writeSomething]. */
fun Parcel.readSomething(persistentClass: Class<*>?): Any? {
    if (persistentClass == null) return null
    val loader = persistentClass.classLoader
    return when (readInt()) {
        1 -> readParcelable<Parcelable>(loader)
        2 -> readSerializable()
        else -> readValue(loader)
    }
}
