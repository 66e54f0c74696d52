/*
 * Holds one quick-search result (identifier, title and description text parts, graphic, state,
 * origin and sort key) and lets it cross an Android Parcel. writeToParcel writes each field in a
 * fixed order, with each list preceded by its size. CREATOR reads the fields back in that same
 * order, so the two sides must change together.
 */
package be.garvevel.mobile.modules.quicksearch.data

import android.os.Parcel
import android.os.Parcelable

data class QuickSearchItem(
    val identifier: QuickSearchIdentifier,
    val title: List<QuickSearchTextPart>,
    val description: List<QuickSearchTextPart>,
    val graphic: QuickSearchGraphic,
    val state: QuickSearchState,
    val origin: Origin,
    val sortField: String,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * A Parcel stores no field names, so this order must match createFromParcel exactly; any
     * mismatch shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        identifier.writeToParcel(out, flags)
        writeInt(title.size)
        title.forEach { it.writeToParcel(out, flags) }
        writeInt(description.size)
        description.forEach { it.writeToParcel(out, flags) }
        graphic.writeToParcel(out, flags)
        state.writeToParcel(out, flags)
        origin.writeToParcel(out, flags)
        writeString(sortField)
        Unit
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuickSearchItem> {

            override fun createFromParcel(parcel: Parcel) = parcel.run {
                QuickSearchItem(
                    identifier = QuickSearchIdentifier.CREATOR.createFromParcel(parcel),
                    title = List(readInt()) {
                        QuickSearchTextPart.CREATOR.createFromParcel(parcel)
                    },
                    description = List(readInt()) {
                        QuickSearchTextPart.CREATOR.createFromParcel(parcel)
                    },
                    graphic = QuickSearchGraphic.CREATOR.createFromParcel(parcel),
                    state = QuickSearchState.CREATOR.createFromParcel(parcel),
                    origin = Origin.CREATOR.createFromParcel(parcel),
                    sortField = readString()!!,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<QuickSearchItem?>(size)
        }
    }
}
