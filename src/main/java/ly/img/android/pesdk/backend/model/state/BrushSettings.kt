/*
 * Holds the brush layer's settings: size, hardness, an optional colour and the Painting that
 * stores the drawn chunks. Only the no-argument constructor installs a fresh Painting; the parcel
 * constructor just calls super(parcel). The layer counts as changed once the painting has any
 * chunk. createLayer builds a PaintGlLayer from the settings handler, and binding saves the
 * initial state after the superclass bind.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.Feature
import ly.img.android.pesdk.backend.brush.models.Painting
import ly.img.android.pesdk.backend.layer.PaintGlLayer
import ly.img.android.pesdk.backend.layer.base.LayerI
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

open class BrushSettings : AbsLayerSettings {

    /**
     * Standard constructor for initializing the object.
     */
    constructor() : super() {
        this.painting = Painting()
    }

    /**
     * Constructor to revive the object from a parcel.
     *
     * @param parcel the parcel the data is stored in.
     */
    constructor(parcel: Parcel?) : super(parcel)

    var brushSize: Float by ValueImp(
        0.05f,
        Float::class.javaObjectType,
        RevertStrategy.NONE,
        false,
        arrayOf("BrushSettings.SIZE"),
        null,
        null,
        null,
        null,
        null
    )
    var brushHardness: Float by ValueImp(
        0.5f,
        Float::class.javaObjectType,
        RevertStrategy.NONE,
        false,
        arrayOf("BrushSettings.HARDNESS"),
        null,
        null,
        null,
        null,
        null
    )
    /**
     * Null means no colour was chosen; brushColor then falls back to DEFAULT_COLOR.
     */
    var brushColorValue: Int? by ValueImp(
        null,
        Int::class.javaObjectType,
        RevertStrategy.NONE,
        false,
        arrayOf("BrushSettings.COLOR"),
        null,
        null,
        null,
        null,
        null
    )
    var painting: Painting by ValueImp(
        Painting(),
        Painting::class.java,
        RevertStrategy.REVERTIBLE_INTERFACE,
        true,
        arrayOf(),
        null,
        null,
        null,
        null,
        null
    )

    val brushColor: Int
        get() = this.brushColorValue ?: DEFAULT_COLOR

    override fun layerCanvasMode(): Int? {
        return 2
    }

    override val layerToolId: String
        get() = "imgly_tool_brush"

    /**
     * Reads the chunk count under the chunk list's lock, and the finally block releases the lock
     * even if size() throws. For example, an empty painting gives 0 and so false.
     */
    override fun hasNonDefaults(): Boolean {
        val paintChunks = painting.paintChunks
        paintChunks.lock()
        try {
            return paintChunks.size() > 0
        } finally {
            paintChunks.unlock()
        }
    }

    override val scaleDownFactor: Float
        get() = 1f

    override fun createLayer(): LayerI {
        // Throws when settingsHandler is null.
        return PaintGlLayer(settingsHandler!!, this)
    }

    final override val isAllowedWithLicensed: Boolean
        get() = hasFeature(Feature.BRUSH)

    /**
     * Called when the object is bound to a StateHandler
     *
     * @param handler the handler it is bound to
     */
    override fun onBind(handler: StateHandler) {
        super.onBind(handler)
        // Runs after super.onBind, so any state the superclass sets while binding is part of the
        // saved initial state.
        saveInitState()
    }

    companion object {
        /**
         * Mutable and shared: changing it alters brushColor for every instance whose colour is
         * null.
         */
        @JvmField
        var DEFAULT_COLOR = -0x1

        @JvmField
        val CREATOR = object : Parcelable.Creator<BrushSettings> {
            override fun createFromParcel(source: Parcel): BrushSettings {
                return BrushSettings(source)
            }

            override fun newArray(size: Int): Array<BrushSettings?> {
                return arrayOfNulls(size)
            }
        }
    }

    override val isSingleton: Boolean
        get() = true
}
