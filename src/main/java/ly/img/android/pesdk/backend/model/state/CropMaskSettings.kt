package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * Holds the crop mask corner radius.
 */
open class CropMaskSettings : ImglySettings {

    /**
     * Standard constructor for initializing the object.
     */
    constructor() : this(null)

    /**
     * Constructor to revive the object from a parcel.
     *
     * @param parcel the parcel the data is stored in.
     */
    constructor(parcel: Parcel?) : super(parcel)

    /**
     * Radius starts at 0, meaning no rounding; PRIMITIVE revert lets undo restore the plain int
     * value.
     */
    var radius: Int by ValueImp(
        0,
        Int::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf("CropMaskSettings.RADIUS"),
        null,
        null,
        null,
        null,
        null
    )

    companion object {
        @SuppressWarnings("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<CropMaskSettings> {
            override fun createFromParcel(source: Parcel): CropMaskSettings {
                return CropMaskSettings(source)
            }

            override fun newArray(size: Int): Array<CropMaskSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
