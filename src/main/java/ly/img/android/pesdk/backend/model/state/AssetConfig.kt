package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.linker.ConfigMap

/**
 * This class stores references for all of the config assets.
 */
open class AssetConfig : ImglySettings {

    /**
     * The asset maps keyed by asset type, prefilled with the default crop aspects.
     */
    private var assetMaps: HashMap<Class<*>, ConfigMap<*>> by ValueImp(
        HashMap<Class<*>, ConfigMap<*>>().apply {
            // Crop aspects are seeded so a fresh config already offers free crop plus the listed
            // fixed ratios.
            put(
                CropAspectAsset::class.java,
                ConfigMap(CropAspectAsset::class.java).apply {
                    add(CropAspectAsset.FREE_CROP)
                    // Width and height here are the ratio terms, so 16, 9 and 9, 16 give landscape
                    // and portrait versions of one ratio.
                    add(CropAspectAsset("imgly_crop_1_1", 1, 1, false))
                    add(CropAspectAsset("imgly_crop_16_9", 16, 9, false))
                    add(CropAspectAsset("imgly_crop_9_16", 9, 16, false))
                    add(CropAspectAsset("imgly_crop_4_3", 4, 3, false))
                    add(CropAspectAsset("imgly_crop_3_4", 3, 4, false))
                    add(CropAspectAsset("imgly_crop_3_2", 3, 2, false))
                    add(CropAspectAsset("imgly_crop_2_3", 2, 3, false))
                }
            )
        },
        HashMap::class.java,
        RevertStrategy.NONE,
        true,
        arrayOf(),
        null,
        null,
        null,
        null,
        null
    )


    /**
     * Returns the [ConfigMap] for the type.
     *
     * @param type the type of the [AbstractAsset]
     *
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : AbstractAsset?> getAssetMap(type: Class<T>): ConfigMap<T> {
        // Unknown types get an empty map that is stored, so later calls for the same type share
        // and extend it.
        return assetMaps.getOrPut(type) { ConfigMap<T>(type) } as ConfigMap<T>
    }

    /**
     * Always false, so asset registrations never count as user changes to the settings.
     */
    override fun hasNonDefaults(): Boolean {
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @SuppressWarnings("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<AssetConfig> {
            override fun createFromParcel(source: Parcel): AssetConfig {
                return AssetConfig(source)
            }

            override fun newArray(size: Int): Array<AssetConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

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

}
