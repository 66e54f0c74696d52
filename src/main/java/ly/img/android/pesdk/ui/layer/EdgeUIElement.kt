/*
 * Draws one L-shaped corner mark of the bounding box and reports how far a touch is from the
 * mark's corner point. The L is built once in init with its vertex at the local origin. The
 * rotation getter adds 0, 90, 180 or 270 degrees by corner type, so the same path serves all four
 * corners.
 */
package ly.img.android.pesdk.ui.layer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import androidx.annotation.ColorInt
import androidx.annotation.MainThread
import androidx.core.content.res.ResourcesCompat

import be.garvevel.mobile.R

import ly.img.android.e
import ly.img.android.pesdk.utils.TransformedVector
import ly.img.android.pesdk.utils.VectorUtils

/**
 * A [TouchableUIElement] that draws a corner edge of the [BoundingBoxUIElement].
 */
@MainThread
internal class EdgeUIElement(private val type: Type) : TouchableUIElement() {

  private val path = Path()

  override var rotation: Float
    get() = super.rotation + when (type) {
      Type.TOP_LEFT -> 0
      Type.TOP_RIGHT -> 90
      Type.BOTTOM_RIGHT -> 180
      Type.BOTTOM_LEFT -> 270
    }
    set(value) {
      super.rotation = value
    }

  /**
   * The size is fixed at the companion dp values times uiDensity, which gives 28 px at a density
   * of 2 with the defaults. Setting it throws.
   */
  override var height: Float
    get() = EDGE_HEIGHT_IN_DP * uiDensity
    set(value) {
      throw RuntimeException("Set height is not supported, change EdgeUIElement.EDGE_HEIGHT_IN_DP instead.")
    }

  override var width: Float
    get() = EDGE_WIDTH_IN_DP * uiDensity
    set(value) {
      throw RuntimeException("Set width is not supported, change EdgeUIElement.EDGE_WIDTH_IN_DP instead.")
    }

  init {
    touchable = true
    paint.color = EDGE_COLOR
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = uiDensity * 2f

    // The path goes from the bottom of the vertical arm up to the origin and then out along the
    // top, so both arms meet at the corner point.
    path.moveTo(0f, height)
    path.lineTo(0f, 0f)
    path.lineTo(width, 0f)
  }

  override fun getTouchDistance(vector: TransformedVector): Float {
    return vector.let { v ->
      TransformedVector.obtain().also {
        it.updateTransformation(localTransformation)
        it.setDestination(v.sourcePositionX, v.sourcePositionY)
      }
    }.let {
      // After the touch is mapped into local coordinates, its distance is measured to the local
      // origin, the vertex of the L.
      val xOffset = 0f
      val yOffset = 0f
      val distance = VectorUtils.distance(xOffset, yOffset, it.sourcePositionX, it.sourcePositionY)
      TransformedVector.recycle(it)
      return@let distance
    }
  }

  override fun onDraw(canvas: Canvas) {
    canvas.drawPath(path, paint)
  }

  companion object {
    /** Width of the [EdgeUIElement] in dp. */
    var EDGE_WIDTH_IN_DP = 14f


    /** Height of the [EdgeUIElement] in dp. */
    var EDGE_HEIGHT_IN_DP = 14f

    /** Color of the [EdgeUIElement] */
    @ColorInt
    var EDGE_COLOR: Int =
        ResourcesCompat.getColor(e.c(), R.color.imgly_sprite_handle_thumb_color, e.b().theme)


  }

  @Suppress("unused")
  enum class Type {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
  }

}
