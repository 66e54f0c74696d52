// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/** The settings of the video composition tool's screen. */
class UiConfigComposition : ImglySettings {
    /** Whether the user may add more video clips to the composition. */
    var allowAddVideoClips: Boolean by ValueImp(
        true, Boolean::class.javaObjectType, RevertStrategy.NONE, false, arrayOf<String>(), null, null, null, null, null)

    constructor() : super()

    constructor(parcel: Parcel?) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigComposition> = object : Parcelable.Creator<UiConfigComposition> {
            override fun createFromParcel(source: Parcel): UiConfigComposition = UiConfigComposition(source)

            override fun newArray(size: Int): Array<UiConfigComposition?> = arrayOfNulls(size)
        }
    }
}
