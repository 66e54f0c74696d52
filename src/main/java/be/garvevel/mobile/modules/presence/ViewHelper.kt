/*
 * Builds a filled circle drawable in the given colour, with a 40 by 40 intrinsic size in pixels.
 */
package be.garvevel.mobile.modules.presence

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import androidx.annotation.ColorInt

internal class ViewHelper {
  companion object {
    fun drawCircle(@ColorInt color: Int): ShapeDrawable {
      val circle = ShapeDrawable(OvalShape())
      circle.intrinsicHeight = 40
      circle.intrinsicWidth = 40
      circle.paint.color = color
      return circle
    }
  }
}
