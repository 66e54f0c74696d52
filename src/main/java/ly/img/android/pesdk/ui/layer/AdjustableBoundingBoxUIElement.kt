/*
 * Adds two vertical touch handles to the bounding box, one on each side, and both share the id
 * ELEMENT_ADJUST. init creates them. onSize re-centres them after the parent has laid out its
 * corners and lines, so they follow every resize.
 */
package ly.img.android.pesdk.ui.layer

import androidx.annotation.MainThread

/**
 * A [BoundingBoxUIElement] with two additional [LineUIElement] adjuster lines at its left and right side.
 */
@MainThread
internal class AdjustableBoundingBoxUIElement : BoundingBoxUIElement() {

  private val adjusterLines: List<LineUIElement>

  init {
    adjusterLines = List(2) {
      LineUIElement(EdgeUIElement.EDGE_COLOR, LINE_THICKNESS_IN_DP * 2).apply {
        width = LINE_LENGTH_IN_DP * uiDensity
        touchable = true
        visible = true
        this@AdjustableBoundingBoxUIElement.relativePivot[0] = 0.5f
        this@AdjustableBoundingBoxUIElement.relativePivot[1] = 0.5f
        rotation = 90f
      }
    }
    elements.addAll(adjusterLines)

    minHeight += LINE_LENGTH_IN_DP * uiDensity

    adjusterLines[0].id = ELEMENT_ADJUST
    adjusterLines[1].id = ELEMENT_ADJUST
  }

  override fun onSize(width: Float, height: Float) {
    super.onSize(width, height)

    adjusterLines[0].also {
      it.x = BoundingBoxUIElement.LINE_THICKNESS_IN_DP / 2
      // The handle is rotated by 90 degrees, so its width is its vertical length. Subtracting half
      // of that width centres the handle on the side.
      it.y = height / 2 - it.width / 2
    }

    adjusterLines[1].also {
      it.x = width + BoundingBoxUIElement.LINE_THICKNESS_IN_DP / 2
      it.y = height / 2 - it.width / 2
    }
  }

  companion object {
    /** Length of the [adjusterLines] in dp */
    var LINE_LENGTH_IN_DP = 28f

    /** Id of the [adjusterLines] */
    val ELEMENT_ADJUST = UIGroupElement.generateID()
  }
}
