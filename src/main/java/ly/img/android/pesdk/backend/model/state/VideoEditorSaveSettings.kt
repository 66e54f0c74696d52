package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.constant.RevertStrategy

/**
 * You can change the settings with this class
 */
open class VideoEditorSaveSettings : SaveSettings {
    /**
     * This is the video bit rate the output will have, -1 by default.
     */
    var bitRate: Int by ValueImp(-1, Int::class.javaObjectType, RevertStrategy.NONE, true, arrayOf(), null, null, null, null, null)

    /**
     * This is the bit per pixel value for the overall video, `null` by default.
     */
    var bitsPerPixel: Float? by ValueImp<Float?>(null, Float::class.javaObjectType, RevertStrategy.NONE, true, arrayOf(), null, null, null, null, null)

    /**
     * Instead of the source video size, you can also set a custom size. <br></br>
     * This value set to ImageSize.ZERO to take the same video size as the source video.
     */
    var exportSize: ImageSize by ValueImp(TAKE_SOURCE_SIZE, ImageSize::class.java, RevertStrategy.NONE, true, arrayOf(), null, null, null, null, null)

    /**
     * This value defines the range in seconds between the I-Frames, 2 by default.
     */
    var iFrameIntervalInSeconds: Int by ValueImp(2, Int::class.javaObjectType, RevertStrategy.NONE, true, arrayOf(), null, null, null, null, null)

    /**
     * If this flag is set to `true`, trimming may skip re-rendering of video content where possible.
     * * `false` by default
     */
    var allowFastTrim: Boolean by ValueImp(false, Boolean::class.javaObjectType, RevertStrategy.NONE, true, arrayOf(), null, null, null, null, null)

    /**
     * Flag that lets the export carry orientation as matrix metadata, `false` by default.
     */
    var allowOrientationMatrixMetadata: Boolean by ValueImp(false, Boolean::class.javaObjectType, RevertStrategy.NONE, true, arrayOf(), null, null, null, null, null)

    /**
     * Frame rate of the export, -1 by default.
     */
    var exportFrameRate: Int by ValueImp(-1, Int::class.javaObjectType, RevertStrategy.NONE, true, arrayOf(), null, null, null, null, null)

    /**
     * Creates settings holding only the defaults declared above, with no parcel to read from.
     */
    constructor() : this(null)

    /**
     * Restores the values from a parcel; a `null` parcel leaves every value at its default.
     */
    constructor(parcel: Parcel?) : super(parcel)

    companion object {
        // ImageSize.ZERO used as exportSize means the export keeps the source video size.
        @JvmField
        val TAKE_SOURCE_SIZE: ImageSize = ImageSize.ZERO

        // Parcelable creator, so the platform can rebuild these settings when they are passed
        // between components.
        @JvmField
        val CREATOR: Parcelable.Creator<VideoEditorSaveSettings> = object : Parcelable.Creator<VideoEditorSaveSettings> {
            override fun createFromParcel(source: Parcel): VideoEditorSaveSettings {
                return VideoEditorSaveSettings(source)
            }

            override fun newArray(size: Int): Array<VideoEditorSaveSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
