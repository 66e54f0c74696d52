/*
 * Shows a sample stroke drawn with the brush tool's current size, hardness and color.
 * recreatePainting builds a Painting with one chunk and wraps that chunk in a PaintChunkDrawer. It
 * also gives the view a hardware layer whose paint tints all output, and onDraw renders the
 * drawer. onSizeChanged computes the inset drawing area and rebuilds the stroke, so
 * relativeContext stays null until the first size change.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.annotation.FloatRange
import androidx.recyclerview.widget.RecyclerView

import ly.img.android.pesdk.backend.brush.drawer.PaintChunkDrawer
import ly.img.android.pesdk.backend.brush.models.Brush
import ly.img.android.pesdk.backend.brush.models.Painting
import ly.img.android.pesdk.backend.model.chunk.RectRecycler
import ly.img.android.pesdk.utils.RelativeContext

import kotlin.math.ceil

/**
 * Little helper view to display and draw the brush settings in the brush tool configuration
 */
open class BrushToolPreviewView : RecyclerView {

  /**
   * Replaced on every recreatePainting call; while it is null, onDraw draws only the RecyclerView
   * content.
   */
  internal var drawer: PaintChunkDrawer? = null
  var relativeContext: RelativeContext? = null
    private set

  @FloatRange(from = 0.000001, to = 1.0)
  var size = 0.05000000074505806

  var color: Int = Color.WHITE

  var hardness = 1f

  constructor(context: Context, attr: AttributeSet) : this(context, attr, 0)

  constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle) {
    // ViewGroups skip onDraw by default, and clearing that flag lets the stroke render.
    setWillNotDraw(false)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // Locks the drawer instance while drawing, so code that synchronizes on the same drawer cannot
    // run at the same time.
    drawer?.run { synchronized(this) { draw(canvas) } }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

    // Inset in pixels, for example size 0.05 at density 2 gives ceil(20.05) = 21, so a 300x100
    // view draws inside (21, 21, 279, 79).
    val paddingOverlap = ceil(size + resources.displayMetrics.density * 10).toInt()

    relativeContext = RelativeContext(RectRecycler.obtain(paddingOverlap, paddingOverlap, w - paddingOverlap, h - paddingOverlap))
    recreatePainting()
  }

  private var painting: Painting = Painting()

  /**
   * Recreate the drawer to render the Brush
   */
  fun recreatePainting() {
    val brush = Brush(size, hardness, color)

    // Clearing first keeps the painting at a single chunk however often this runs.
    painting.paintChunks.clear()

    val paintChunk = painting.startPaintChunk(brush)
      .also {
        // Four points in the 0..1 range trace a zigzag: (0,0), (.25,1), (.5,0), (1,1).
        painting.addPoint(0f, 0f)
        painting.addPoint(.25f, 1f)
        painting.addPoint(.5f, 0f)
        painting.addPoint(1f, 1f)
      }

    painting.finalizePaintChunk()

    drawer = PaintChunkDrawer(paintChunk, relativeContext)

    // The matrix replaces each drawn pixel's RGB with the brush color's channels and keeps the
    // source alpha. The layer alpha then scales the result, so 0x80FF0000 draws the stroke red at
    // half opacity.
    val colorToDraw: Int = drawer?.chunk?.brush?.color ?: Color.WHITE
    val brushPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      colorFilter = ColorMatrixColorFilter(floatArrayOf(
        0f, 0f, 0f, 0f, Color.red(colorToDraw).toFloat(),
        0f, 0f, 0f, 0f, Color.green(colorToDraw).toFloat(),
        0f, 0f, 0f, 0f, Color.blue(colorToDraw).toFloat(),
        0f, 0f, 0f, 1f, 0f
      ))
      alpha = Color.alpha(colorToDraw)
    }

    setLayerType(View.LAYER_TYPE_HARDWARE, brushPaint)
  }
}
