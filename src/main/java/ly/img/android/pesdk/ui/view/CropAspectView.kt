/*
 * Draws a filled rectangle in the current aspect ratio, with a thin outline, inside the view's
 * padding. The fill and stroke colours come from two optional ColorStateLists read from XML
 * attributes. drawableStateChanged resolves these lists into currentFillColor and
 * currentStrokeColor, and onDraw paints with the colours it last resolved. Setting aspect triggers
 * a redraw.
 */
package ly.img.android.pesdk.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import be.garvevel.mobile.R

class CropAspectView : View {
  private val uiDensity: Float

  /**
   * Both passes in onDraw reuse this one Paint, so each pass must set colour, style and stroke
   * width before it draws.
   */
  val paint by lazy {
    Paint().apply {
      isAntiAlias = true
      isFilterBitmap = true
    }
  }

  /**
   * Aspect to be displayed
   */
  var aspect: Float = 0.toFloat()
    set(value) {
      field = value
      invalidate()
    }

  override fun drawableStateChanged() {
    super.drawableStateChanged()
    val state = drawableState

    strokeColorStateList?.let {
      // If the state matches no entry, the colour resolved before is kept; until some entry
      // matches, the colour stays 0.
      currentStrokeColor = it.getColorForState(state, currentStrokeColor)
    }
    fillColorStateList?.let {
      currentFillColor = it.getColorForState(state, currentFillColor)
    }
  }

  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
    uiDensity = resources.displayMetrics.density
    setWillNotDraw(false)

    val a = if (attrs != null) {
      context.theme.obtainStyledAttributes(attrs, R.styleable.CropAspectView, defStyleAttr, 0)
    } else null

    strokeColorStateList = a?.getColorStateList(R.styleable.CropAspectView_psve_stroke_color)
    fillColorStateList = a?.getColorStateList(R.styleable.CropAspectView_psve_fill_color)
    // Called once the state lists are loaded, so that the colours match the initial drawable state
    // instead of staying 0.
    drawableStateChanged()
  }

  private var currentFillColor: Int = 0
  private var currentStrokeColor: Int = 0

  internal var strokeColorStateList: ColorStateList? = null
  internal var fillColorStateList: ColorStateList? = null

  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)

    paint.apply {
      color = currentFillColor
      style = Paint.Style.FILL
      strokeWidth = 0f
    }
    // Half a density-independent pixel, for example 1 px at density 2.
    var strokeSize = 0.5f * uiDensity

    // The fill rectangle is computed from the padded area shrunk by one stroke width, then shifted
    // by half a stroke so that it sits inside the outline; with padding 8 and strokeSize 1 the
    // offset is floor(8.5) = 8.
    var centeredRect = MultiRect.generateCenteredRect(
        aspect.toDouble(),
        1.0,
        width.toDouble() - paddingLeft - paddingRight - strokeSize,
        height.toDouble() - paddingTop - paddingBottom - strokeSize)

    centeredRect.offset(
        Math.floor(paddingLeft.toDouble() + (strokeSize / 2)).toFloat(),
        Math.floor(paddingTop.toDouble() + (strokeSize / 2)).toFloat())
    canvas?.drawRect(centeredRect, paint)

    paint.apply {
      color = currentStrokeColor
      style = Paint.Style.STROKE
      strokeWidth = strokeSize
    }

    // The outline uses the full padded area, and the stroke is centred on the rectangle's edge, so
    // it covers the border of the fill drawn before it.
    centeredRect = MultiRect.generateCenteredRect(
        aspect.toDouble(),
        1.0,
        width.toDouble() - paddingLeft - paddingRight,
        height.toDouble() - paddingTop - paddingBottom)
    centeredRect.offset(paddingLeft.toFloat(), paddingTop.toFloat())

    canvas?.drawRect(centeredRect, paint)

    centeredRect.recycle()
  }

  companion object
}
