/*
 * Draws a straight line of fixed thickness along the local x axis. setPos places it between two
 * points by setting its position, length, rotation and pivot. Touch distance is computed in local
 * space against a strip along the line. The strip is stretched at both ends when the line is
 * shorter than the touch tolerance.
 */
package ly.img.android.pesdk.ui.layer

import android.graphics.Canvas
import android.graphics.Paint

import androidx.annotation.ColorInt
import androidx.annotation.MainThread
import androidx.core.content.res.ResourcesCompat

import be.garvevel.mobile.R

import ly.img.android.e
import ly.img.android.pesdk.utils.TransformedVector
import ly.img.android.pesdk.utils.VectorUtils

/**
 * A [TouchableUIElement] that draws a line.
 */
@MainThread
internal class LineUIElement(
    @ColorInt var color: Int = ResourcesCompat.getColor(e.c(),
        R.color.imgly_sprite_handle_line_color, e.b().theme),
    thickness: Float = 2f) : TouchableUIElement() {

  override var width: Float
    get() = super.width
    set(value) {
      super.width = value
    }

  val mainColor: Int = color

  init {
    pivotPoint[0] = 0f
    pivotPoint[1] = 0f
    height = thickness * uiDensity
    paint.color = color
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = thickness * uiDensity

  }

  override fun getTouchDistance(vector: TransformedVector): Float {
    return vector.let { v ->
      TransformedVector.obtain().also {
        it.updateTransformation(localTransformation)
        it.setDestination(v.sourcePositionX, v.sourcePositionY)
      }
    }.let {
      val tolerance = TOUCH_TOLERANCE_IN_DP
      val lineLength = super.width

      // Extra touch area before the start and after the end of short lines
      val padding = Math.max(tolerance * uiDensity - lineLength, 0f)

      // Example: a tolerance of 20 dp at a density of 2 gives 40 px, so a 30 px line gets a
      // padding of 10 and x from -10 to 40 counts. With a height of 4, a touch at y 10 gives |2 -
      // 10| - 2 = 6.
      val distance = if (it.sourcePositionX >= (-padding) && it.sourcePositionX <= padding + lineLength)
        Math.max(Math.abs(height / 2 - it.sourcePositionY) - height / 2f, 0f)
      else
        Float.MAX_VALUE

      TransformedVector.recycle(it)
      return@let distance
    }
  }


  override fun onDraw(canvas: Canvas) {
    // The color is applied again on every draw, so a change to color shows at the next draw.
    paint.color = color
    canvas.drawLine(0f, 0f, super.width, 0f, paint)
  }

  fun setPos(xStart: Float, yStart: Float, xEnd: Float, yEnd: Float, type: ThicknessDirection) {
    pos[0] = xStart
    flagDirtyWorld()

    y = yStart + when (type) {
      ThicknessDirection.TOP -> 0f
      ThicknessDirection.CENTER -> height / 2f
      ThicknessDirection.BOTTOM -> height
    }


    pivotPoint[1] = when (type) {
      ThicknessDirection.TOP -> 0f
      ThicknessDirection.CENTER -> 0.5f
      ThicknessDirection.BOTTOM -> 1f
    }


    val distance = VectorUtils.distance(xStart, yStart, xEnd, yEnd)
    // atan2 of start minus end, plus 180, gives the direction from start to end. From (0,0) to
    // (0,10), atan2(-10, 0) is -90, so the rotation is 90.
    val angle = Math.toDegrees(Math.atan2((yStart - yEnd).toDouble(), (xStart - xEnd).toDouble()))
    width = distance
    rotation = angle.toFloat() + 180
  }


  enum class ThicknessDirection {
    TOP,
    CENTER,
    BOTTOM,
  }
}
