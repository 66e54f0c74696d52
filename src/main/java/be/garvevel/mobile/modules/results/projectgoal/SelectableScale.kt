/*
 * Pairs an evaluation scale graphic with whether it is the selected one, and parcels both by hand.
 * The scale is written first and the flag second, and the creator reads them back in that same
 * order.
 */
package be.garvevel.mobile.modules.results.projectgoal

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import be.garvevel.mobile.modules.results.data.EvaluationGraphic

data class SelectableScale(
    val scale: EvaluationGraphic,
    val selected: Boolean
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        scale.writeToParcel(out, flags)
        // Parcel has no boolean writer here, so the flag is stored as 1 or 0 and any non-zero
        // value reads back as true.
        out.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SelectableScale> {
        override fun createFromParcel(source: Parcel): SelectableScale {
            return SelectableScale(
                scale = parcelableCreator<EvaluationGraphic>().createFromParcel(source),
                selected = source.readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SelectableScale>(size)
    }
}
