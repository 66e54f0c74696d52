/*
 * Keeps the audio overlay choice: the selected track, where it starts in nanoseconds, and its
 * level. Each property is backed by a ValueImp delegate given a default, a boxed Java type,
 * RevertStrategy.NONE, the flag true and one dotted name string. The companion CREATOR rebuilds
 * instances through the parcel constructor.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.config.AudioTrackAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

open class AudioOverlaySettings : ImglySettings {

    /**
     * Constructor to revive the object from a parcel.
     *
     * @param parcel the parcel the data is stored in.
     */
    constructor(parcel: Parcel?) : super(parcel)

    /**
     * Standard constructor for initializing the object.
     */
    constructor() : this(null)

    /**
     * Null until a track is chosen; each property's default here is its first ValueImp argument.
     */
    var audioOverlay: AudioTrackAsset? by ValueImp(
        null,
        AudioTrackAsset::class.java,
        RevertStrategy.NONE,
        true,
        arrayOf("AudioOverlaySettings.AUDIO_OVERLAY_SELECTED"),
        null,
        null,
        null,
        null,
        null
    )
    /**
     * Passes the boxed java.lang.Long class rather than the primitive long as the type argument;
     * the Float property below does the same.
     */
    var startInNanoseconds: Long by ValueImp(
        0L,
        Long::class.javaObjectType,
        RevertStrategy.NONE,
        true,
        arrayOf("AudioOverlaySettings.START_TIME"),
        null,
        null,
        null,
        null,
        null
    )
    var audioLevelValue: Float by ValueImp(
        0F,
        Float::class.javaObjectType,
        RevertStrategy.NONE,
        true,
        arrayOf("AudioOverlaySettings.AUDIO_LEVEL"),
        null,
        null,
        null,
        null,
        null
    )

    companion object {
        @SuppressWarnings("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<AudioOverlaySettings> {
            override fun createFromParcel(source: Parcel): AudioOverlaySettings {
                return AudioOverlaySettings(source)
            }

            override fun newArray(size: Int): Array<AudioOverlaySettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
