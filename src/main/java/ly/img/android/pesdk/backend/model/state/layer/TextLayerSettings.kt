package ly.img.android.pesdk.backend.model.state.layer

import android.graphics.ColorMatrix
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import ly.img.android.Feature
import ly.img.android.pesdk.backend.layer.TextGlLayer
import ly.img.android.pesdk.backend.layer.base.LayerI
import ly.img.android.pesdk.backend.model.config.TextStickerConfig
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.utils.MathUtils

/**
 * Settings for the text layers
 */
open class TextLayerSettings : SpriteLayerSettings {

    var stickerRotationValue by ValueImp(0f)
    private var stickerXValue by ValueImp(0.5)
    private var stickerYValue by ValueImp(0.5)
    var stickerTextSizeValue by ValueImp(0.05)
        private set
    /**
     * A width of -1.0 means no width has been set by setPosition or setStickerWidth.
     */
    private var stickerWidthValue by ValueImp(-1.0)
    private var horizontalMirrored by ValueImp(false)

    private var stickerConfigValue by ValueImp<TextStickerConfig>(
            key = "TextLayerSettings.CONFIG",
            revert = RevertStrategy.CLONE_REVERT
    )
    /**
     * Throws if the parcel constructor left no config value, since only the config constructor
     * assigns one.
     */
    val stickerConfig: TextStickerConfig get() = stickerConfigValue!!

    private var colorMatrixValue by ValueImp<ColorMatrix?>(null)
    private var tintColorValue by ValueImp(0)
    private var inkColorValue by ValueImp(0)

    /**
     * Set once a position has been applied with [setPosition]
     */
    private var hasInitialPosition by ValueImp(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, false)

    /**
     * Returns true if text is currently flipped horizontally
     */
    open val isHorizontalFlipped get() = horizontalMirrored

    /**
     * Flips the text horizontal
     */
    open fun flipHorizontal(): TextLayerSettings {
        horizontalMirrored = !isHorizontalFlipped

        dispatchEvent("TextLayerSettings.FLIP_HORIZONTAL")
        // Every change to the flip, rotation or size also invalidates placement, so the layer is
        // laid out again.
        dispatchEvent("TextLayerSettings.PLACEMENT_INVALID")

        return this
    }

    /**
     * Flips the text vertival. The implementation flips the text horizontal and add 180° to the
     * rotation, to have the same result as a real vertical flip.
     */
    open fun flipVertical(): TextLayerSettings {
        // A horizontal mirror plus a half turn equals a vertical flip. The modulo keeps 270 + 180
        // at 90, but a negative rotation stays negative, e.g. -270 becomes -90.
        stickerRotationValue = (stickerRotationValue + 180) % 360
        horizontalMirrored = !isHorizontalFlipped

        dispatchEvent("TextLayerSettings.FLIP_VERTICAL")
        dispatchEvent("TextLayerSettings.PLACEMENT_INVALID")

        return this
    }

    /**
     * A rotation value (in degree)
     */
    open fun getStickerRotation() = stickerRotationValue

    /**
     * The text size, clamped to [MIN_STICKER_SCALING] and [MAX_STICKER_SCALING].
     */
    final fun getStickerTextSize() = MathUtils.clamp(stickerTextSizeValue, MIN_STICKER_SCALING, MAX_STICKER_SCALING)

    final fun getStickerWidth() = stickerWidthValue

    /**
     * @param x xPosition of the text
     * @param y yPosition of the text
     * @param rotation rotation of the text
     * @param textSize size of the text
     * @param widthFactor width of the text sticker
     */
    open fun setPosition(x: Double, y: Double, rotation: Float, textSize: Double, widthFactor: Double): TextLayerSettings {
        // Marked before the values change, so anything that reads the flag on the events below
        // already sees a placed layer.
        hasInitialPosition = true
        stickerXValue = x
        stickerYValue = y
        stickerRotationValue = rotation
        // The comparison uses the raw argument, so a value already clamped and stored still
        // re-dispatches TEXT_SIZE when the same out-of-range size is passed again.
        if (stickerTextSizeValue != textSize) {
            stickerTextSizeValue = MathUtils.clamp(textSize, MIN_STICKER_SCALING, MAX_STICKER_SCALING)
            dispatchEvent("TextLayerSettings.TEXT_SIZE")
        }
        // Width is kept relative to the clamped size: e.g. textSize 2.0 clamped to 1.5 with
        // widthFactor 0.4 stores 1.5 / 2.0 * 0.4 = 0.3. A textSize of 0 gives an infinite or NaN
        // width.
        stickerWidthValue = stickerTextSizeValue / textSize * widthFactor

        dispatchEvent("TextLayerSettings.POSITION")
        dispatchEvent("TextLayerSettings.BOUNDING_BOX")
        dispatchEvent("TextLayerSettings.PLACEMENT_INVALID")

        return this
    }

    /**
     * Unlike setPosition, the width is stored exactly as given, with no scaling to the text size.
     */
    final fun setStickerWidth(width: Double) {
        stickerWidthValue = width

        dispatchEvent("TextLayerSettings.BOUNDING_BOX")
        dispatchEvent("TextLayerSettings.PLACEMENT_INVALID")
    }

    open fun getStickerX() = stickerXValue

    open fun getStickerY() = stickerYValue

    final override fun isAllowedWithLicensed() = hasFeature(Feature.TEXT)

    override fun getLayerToolId(): String = "imgly_tool_text_options"

    override fun getScaleDownFactor() = 1f

    /**
     * Creates this instance with a [TextStickerConfig]
     *
     * @param stickerConfig the text config
     */
    @Keep
    internal constructor(stickerConfig: TextStickerConfig) : super() {
        stickerConfigValue = stickerConfig
    }

    constructor(parcel: Parcel) : super(parcel) {
    }

    override fun createLayer(): LayerI {
        return TextGlLayer(settingsHandler!!, this)
    }

    open fun refreshConfig() {
        dispatchEvent("TextLayerSettings.CONFIG")
    }

    override fun layerCanvasMode() = 12

    /**
     * Always reported as changed, so a text layer is never dropped as a default.
     */
    override fun hasNonDefaults(): Boolean {
        return true
    }

    override fun isSingleton(): Boolean {
        return false
    }

    companion object {
        @JvmField
        var MIN_STICKER_SCALING = 0.01
        @JvmField
        var MAX_STICKER_SCALING = 1.5

        @JvmField
        val CREATOR = object : Parcelable.Creator<TextLayerSettings> {
            override fun createFromParcel(source: Parcel) = TextLayerSettings(source)
            override fun newArray(size: Int) = arrayOfNulls<TextLayerSettings>(size)
        }
    }

}
