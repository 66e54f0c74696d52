/*
 * Draws a filled circle with a thin outline, centred in the view. Colours are resolved from
 * optional state lists read in the constructor, the same way as in CropAspectView, and onDraw uses
 * the values it last resolved.
 */
package ly.img.android.pesdk.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import be.garvevel.mobile.R

class CropMaskView : View {
  private val uiDensity: Float

  val paint by lazy {
    Paint().apply {
      isAntiAlias = true
      isFilterBitmap = true
    }
  }


  override fun drawableStateChanged() {
    super.drawableStateChanged()
    val state = drawableState

    strokeColorStateList?.let {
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
    var strokeSize = 0.5f * uiDensity

    val cx = width / 2f
    val cy = height / 2f
    // The radius depends only on the width and on the largest of the left, top and bottom padding,
    // scaled by 0.65; for example, width 100 and padding 10 give (50 - 10) * 0.65 = 26.
    val radius = (cx - Math.max(paddingLeft, Math.max(paddingTop, paddingBottom))) * 0.65f

    // The fill circle is one stroke width smaller so that the outline drawn next covers its edge;
    // at density 2 a radius of 26 becomes 25.
    canvas?.drawCircle(cx, cy, radius - strokeSize, paint)

    paint.apply {
      color = currentStrokeColor
      style = Paint.Style.STROKE
      strokeWidth = strokeSize
    }
    canvas?.drawCircle(cx, cy, radius, paint)
  }

  companion object
}
