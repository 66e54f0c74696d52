/*
 * A settings model that can be created empty or rebuilt from a Parcel through CREATOR, and it
 * always reports that it has no non-default values. It looks up the LoadSettings and LoadState
 * models lazily, on first read.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import be.garvevel.mobile.R

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

class EditorLoadSettings : ImglySettings {

    @Suppress("unused")
    constructor() : super()

    @Suppress("unused")
    constructor(parcel: Parcel) : super(parcel)

    /**
     * Both lookups run on first access and not during construction, so they need the state model
     * to be reachable by then.
     */
    private val settings by lazy {
        getStateModel(LoadSettings::class.java)
    }
    private val state by lazy {
        getStateModel(LoadState::class.java)
    }

    /**
     * @exclude
     */
    companion object {
        /**
         * Runs once, when the companion is first initialized (for example on the first use of
         * CREATOR), and creates an ImageSource from a drawable resource.
         */
        init {
            ImageSource.create(R.drawable.imgly_filter_preview_photo)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EditorLoadSettings>
                = object : Parcelable.Creator<EditorLoadSettings> {
            // Delegates to the Parcel constructor, so restoring is handled by the ImglySettings
            // superclass.
            override fun createFromParcel(source: Parcel): EditorLoadSettings? {
                return EditorLoadSettings(source)
            }

            override fun newArray(size: Int): Array<EditorLoadSettings?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * @exclude
     */
    override fun hasNonDefaults(): Boolean = false

    /**
     * @exclude
     */
    override fun describeContents(): Int = 0
}
