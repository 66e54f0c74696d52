// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * The settings of the smart stickers (stickers that show live data such as the date or the
 * weather). This app's editor offers no smart stickers, so there is no data provider to run:
 * starting and stopping it do nothing.
 */
class SmartStickerConfig : ImglySettings {
    constructor() : super()

    constructor(parcel: Parcel?) : super(parcel)

    /** Starts the data provider of the smart stickers while the editor is on screen. */
    fun startProvider() {
    }

    /** Stops the data provider of the smart stickers. */
    fun stopProvider() {
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmartStickerConfig> = object : Parcelable.Creator<SmartStickerConfig> {
            override fun createFromParcel(source: Parcel): SmartStickerConfig = SmartStickerConfig(source)

            override fun newArray(size: Int): Array<SmartStickerConfig?> = arrayOfNulls(size)
        }
    }
}
