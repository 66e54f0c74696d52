// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
// The SDK's preview is an OpenGL surface; this plain stand-in draws on a Canvas: the picture named
// by LoadSettings, fitted into the view, its layers that can draw on a Canvas, and the watermark
// while no licence lifts it.
package ly.img.android.pesdk.backend.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.layer.WatermarkGlLayer
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.ThreadUtils

open class GlGround(context: Context, attrs: AttributeSet?, defStyle: Int) : View(context, attrs, defStyle) {

    val stateHandler: StateHandler = StateHandler.findInViewContext(context)
    val showState: EditorShowState = stateHandler.getStateModel(EditorShowState::class.java)
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)

    var isAttached = false
    /** The colour behind the picture, as red, green, blue and alpha from 0 to 1. */
    var backgroundColor: FloatArray = floatArrayOf(0f, 0f, 0f, 1f)
    private var frameRate = 0

    /** The loaded picture; read once on the worker. */
    @Volatile
    private var picture: Bitmap? = null

    private val loadPicture = object : ThreadUtils.SequencedThreadRunnable("GlGround-load" + System.identityHashCode(this)) {
        override fun run() {
            val source = stateHandler.getStateModel(LoadSettings::class.java).source ?: return
            val bitmap = ImageSource.create(source).bitmap ?: return
            ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable {
                override fun run() {
                    picture = bitmap
                    showState.setImageSize(bitmap.width, bitmap.height)
                    render(false)
                }
            })
        }
    }

    init {
        showState.currentPreviewDisplay = this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached = true
        stateHandler.registerSettingsEventListener(this)
        if (picture == null) loadPicture.invoke()
    }

    override fun onDetachedFromWindow() {
        isAttached = false
        stateHandler.unregisterSettingsEventListener(this)
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        showState.updateImageRect()
    }

    /** Asks for the picture to be drawn again. */
    fun render(force: Boolean) {
        if (ThreadUtils.thisIsUiThread()) invalidate() else postInvalidate()
    }

    fun setFrameRate(frameRate: Int) {
        this.frameRate = frameRate
        showState.setFrameRate(frameRate)
    }

    /** The layer list changed: draw it again. */
    fun onAttachLayer() = render(false)

    fun onTransformationChanges(showState: EditorShowState) = render(false)

    fun updateStageOverlap() = render(false)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(Color.argb(
            (backgroundColor[3] * 255).toInt(), (backgroundColor[0] * 255).toInt(),
            (backgroundColor[1] * 255).toInt(), (backgroundColor[2] * 255).toInt()))
        val bitmap = picture ?: return
        val matrix = showState.obtainWorldTransformation()
        val location = IntArray(2)
        getLocationOnScreen(location)
        // the world transformation maps onto the stage; this view is the stage
        matrix.postTranslate(showState.realStageRect.left - location[0].toFloat(), showState.realStageRect.top - location[1].toFloat())
        canvas.save()
        canvas.concat(matrix)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        if (stateHandler.product.hasWatermark()) {
            WatermarkGlLayer(stateHandler).draw(canvas, bitmap.width, bitmap.height)
        }
        canvas.restore()
        matrix.recycle()
    }
}
