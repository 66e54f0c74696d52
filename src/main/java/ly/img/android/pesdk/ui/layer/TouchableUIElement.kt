/*
 * Base for UI elements that can be hit by touch. Subclasses measure touch distance in local space.
 * This class scales that distance through mapRadius and compares it to TOUCH_TOLERANCE_IN_DP times
 * uiDensity.
 */
package ly.img.android.pesdk.ui.layer

import androidx.annotation.MainThread

import ly.img.android.pesdk.utils.TransformedVector

@MainThread
internal abstract class TouchableUIElement : UIElement() {

  var touchable = false
  var id: Int = -1

  internal open fun getTouchDistanceInPixel(vector: TransformedVector): Float {
    // An element whose touchable is false returns Float.MAX_VALUE, which no tolerance can reach.
    return if (touchable) {
      val tmpMatrix = invertedLocalTransformation
      localTransformation.invert(tmpMatrix)
      tmpMatrix.mapRadius(getTouchDistance(vector))
    } else Float.MAX_VALUE
  }


  internal abstract fun getTouchDistance(vector: TransformedVector): Float

  internal open fun isTouchInsideTolerance(vector: TransformedVector): Boolean {
    val distance = getTouchDistanceInPixel(vector)

    return TOUCH_TOLERANCE_IN_DP * uiDensity >= distance
  }

  companion object {
    /** Max distance to the element form its edges in dp where the touch still triggers. */
    var TOUCH_TOLERANCE_IN_DP = 20f
  }
}
