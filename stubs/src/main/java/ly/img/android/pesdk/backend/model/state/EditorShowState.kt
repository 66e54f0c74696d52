// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.model.state

import android.graphics.Rect
import android.graphics.RectF
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.manager.ImglyState

/**
 * How the editor shows the picture: the stage (the preview view on screen), the rect the picture
 * fills in it, the canvas mode, and whether the preview is ready, in the foreground and finishing.
 */
open class EditorShowState : ImglyState() {

    /** The preview view's rect on screen. */
    @JvmField
    val realStageRect = Rect()

    /** The picture's rect inside the stage, as a float rect. */
    @JvmField
    val imageRectF = RectF()

    private val imageRect = Rect()
    private var imageWidth = 0
    private var imageHeight = 0
    private var canvasMode = DEFAULT_CANVAS_MODE
    private val uiDrawbacks = HashSet<Any>()

    /** The view that shows the preview; null while the editor renders without a screen. */
    var currentPreviewDisplay: Any? = null

    var isReady = false
        set(value) {
            val changed = field != value
            field = value
            if (changed && value) dispatchEvent(IS_READY, false)
        }

    var isForeground = true
    var isAttached = false
    var isFinishingNow = false
    var imageHasTransparency = false
    var frameRate = 0
        private set

    /** Screen pixels per picture pixel. */
    val scale: Float
        get() = if (imageWidth > 0) imageRectF.width() / imageWidth else 1f

    fun setFrameRate(frameRate: Int) {
        this.frameRate = frameRate
    }

    /** The picture's rect inside the stage. */
    fun getImageRect(): Rect = imageRect

    /** Sets the size of the picture and fits it into the stage (centered, aspect kept). */
    fun setImageSize(width: Int, height: Int) {
        imageWidth = width
        imageHeight = height
        updateImageRect()
    }

    /** Fits the picture into the stage again, after the stage or the picture changed. */
    fun updateImageRect() {
        val stageWidth = realStageRect.width()
        val stageHeight = realStageRect.height()
        if (imageWidth <= 0 || imageHeight <= 0 || stageWidth <= 0 || stageHeight <= 0) return
        val fit = minOf(stageWidth / imageWidth.toFloat(), stageHeight / imageHeight.toFloat())
        val width = imageWidth * fit
        val height = imageHeight * fit
        val left = (stageWidth - width) / 2f
        val top = (stageHeight - height) / 2f
        imageRectF.set(left, top, left + width, top + height)
        imageRectF.round(imageRect)
        dispatchEvent(IMAGE_RECT, false)
        dispatchEvent(TRANSFORMATION, false)
    }

    /** A new transformation that maps picture coordinates onto the stage. */
    fun obtainWorldTransformation(): Transformation = Transformation.obtain().also {
        if (imageWidth > 0 && imageHeight > 0) {
            it.setScale(imageRectF.width() / imageWidth, imageRectF.height() / imageHeight)
            it.postTranslate(imageRectF.left, imageRectF.top)
        }
    }

    fun setCanvasMode(mode: Int) {
        if (canvasMode != mode) {
            canvasMode = mode
            dispatchEvent(CANVAS_MODE, false)
        }
    }

    fun hasCanvasMode(flag: Int): Boolean = canvasMode and flag != 0

    /** An object (a layer, a UI view) asks for the UI overlay to be drawn. */
    fun enableUiDrawback(drawer: Any) {
        synchronized(uiDrawbacks) { uiDrawbacks.add(drawer) }
        dispatchEvent(UI_OVERLAY_INVALID, false)
    }

    fun disableUiDrawback(drawer: Any) {
        synchronized(uiDrawbacks) { uiDrawbacks.remove(drawer) }
        dispatchEvent(UI_OVERLAY_INVALID, false)
    }

    /** Asks the preview to draw the picture again. */
    fun render(force: Boolean) {
        dispatchEvent(PREVIEW_DIRTY, false)
    }

    companion object {
        const val DEFAULT_CANVAS_MODE = 0
        const val IS_READY = "EditorShowState.IS_READY"
        const val IMAGE_RECT = "EditorShowState.IMAGE_RECT"
        const val TRANSFORMATION = "EditorShowState.TRANSFORMATION"
        const val CANVAS_MODE = "EditorShowState.CANVAS_MODE"
        const val UI_OVERLAY_INVALID = "EditorShowState.UI_OVERLAY_INVALID"
        const val PREVIEW_DIRTY = "EditorShowState.PREVIEW_DIRTY"
    }
}
