/*
 * Draws a rectangular frame from four corner marks and four connecting lines, each a child element
 * with a fixed role. init creates the children, gives the corners their ids and sets a minimum
 * world size. onSize then has to run on every resize. It moves the corners to the rectangle's
 * corners and stretches each line between the bounds of its two neighbouring corners. The corners
 * keep a fixed size, so only the lines change length as the box grows.
 */
package ly.img.android.pesdk.ui.layer

import androidx.annotation.MainThread

import ly.img.android.pesdk.backend.model.chunk.MultiRect

@MainThread
internal open class BoundingBoxUIElement : UIGroupElement() {

  private val edgeTopLeft: TouchableUIElement
  private val edgeTopRight: TouchableUIElement
  private val edgeBottomLeft: TouchableUIElement
  private val edgeBottomRight: TouchableUIElement
  private val lines: List<LineUIElement>

  /**
   * PADDING_IN_DP is added on both sides, so at a density of 2 the world width is 32 px larger
   * than the content.
   */
  override val worldWidth: Float get() = super.worldWidth + PADDING_IN_DP * 2 * uiDensity
  override val worldHeight: Float get() = super.worldHeight + PADDING_IN_DP * 2 * uiDensity

  init {
    edgeTopLeft =
        EdgeUIElement(EdgeUIElement.Type.TOP_LEFT).also { it.id = ELEMENT_TOP_LEFT }.alsoAddTo(elements)
    edgeTopRight =
        EdgeUIElement(EdgeUIElement.Type.TOP_RIGHT).also { it.id = ELEMENT_TOP_RIGHT }.alsoAddTo(elements)
    edgeBottomLeft =
        EdgeUIElement(EdgeUIElement.Type.BOTTOM_LEFT).also { it.id = ELEMENT_BOTTOM_LEFT }.alsoAddTo(elements)
    edgeBottomRight =
        EdgeUIElement(EdgeUIElement.Type.BOTTOM_RIGHT).also { it.id = ELEMENT_BOTTOM_RIGHT }.alsoAddTo(elements)

    lines = List(4) { LineUIElement(thickness = LINE_THICKNESS_IN_DP) }
    elements.addAll(lines)


    // This is two corner widths plus two gaps. With the defaults at a density of 2, the minimum is
    // (14*2 + 5*2) * 2 = 76 px.
    minWorldWidth = (EdgeUIElement.EDGE_WIDTH_IN_DP * 2 + EDGE_LINE_GAP_IN_DP * 2) * uiDensity
    minWorldHeight = (EdgeUIElement.EDGE_HEIGHT_IN_DP * 2 + EDGE_LINE_GAP_IN_DP * 2) * uiDensity

    relativePivot[0] = 0.5f
    relativePivot[1] = 0.5f
  }

  override fun onSize(width: Float, height: Float) {
    // The top-left corner stays at the local origin and the other three move to the rectangle's
    // corners. The rotation each corner adds for its type turns its mark towards its own corner.
    edgeTopRight.x = width
    edgeTopRight.y = 0f

    edgeBottomRight.x = width
    // The vertical position is written into pos directly, so flagDirtyWorld marks the world
    // transformation for recalculation.
    edgeBottomRight.pos[1] = height
    edgeBottomRight.flagDirtyWorld()

    edgeBottomLeft.x = 0f
    edgeBottomLeft.pos[1] = height
    edgeBottomLeft.flagDirtyWorld()

    // The top line runs between the inner sides of the two top corners, shortened by
    // EDGE_LINE_GAP_IN_DP at each end. Every bounds object obtained here is recycled after use.
    lines[0].also { line ->
      val topLeftBounds = edgeTopLeft.obtainLocalBounds()
      val topRightBounds = edgeTopRight.obtainLocalBounds()

      line.setPos(
          topLeftBounds.right + EDGE_LINE_GAP_IN_DP * uiDensity, topLeftBounds.top,
          topRightBounds.left - EDGE_LINE_GAP_IN_DP * uiDensity, topRightBounds.top,
          LineUIElement.ThicknessDirection.TOP,
      )
      topLeftBounds.recycle()
      topRightBounds.recycle()
    }

    lines[1].also { line ->
      val bottomLeftBounds = edgeBottomLeft.obtainLocalBounds()
      val bottomRightBounds = edgeBottomRight.obtainLocalBounds()

      line.setPos(
          bottomLeftBounds.right + EDGE_LINE_GAP_IN_DP * uiDensity, bottomLeftBounds.bottom,
          bottomRightBounds.left - EDGE_LINE_GAP_IN_DP * uiDensity, bottomRightBounds.bottom,
          LineUIElement.ThicknessDirection.TOP,
      )
      bottomLeftBounds.recycle()
      bottomRightBounds.recycle()
    }

    // The left line runs downward from below the top-left corner to above the bottom-left corner,
    // one gap away at each end.
    lines[2].also { line ->
      val topLeftBounds = edgeTopLeft.obtainLocalBounds()
      val bottomLeftBounds = edgeBottomLeft.obtainLocalBounds()

      line.setPos(
          topLeftBounds.left, topLeftBounds.bottom + EDGE_LINE_GAP_IN_DP * uiDensity,
          bottomLeftBounds.left, bottomLeftBounds.top - EDGE_LINE_GAP_IN_DP * uiDensity,
          LineUIElement.ThicknessDirection.TOP
      )
      topLeftBounds.recycle()
      bottomLeftBounds.recycle()
    }

    // The right line runs upward from the bottom-right corner to the top-right corner, the
    // opposite direction to the left line.
    lines[3].also { line ->
      val topRightBounds = edgeTopRight.obtainLocalBounds()
      val bottomRightBounds = edgeBottomRight.obtainLocalBounds()
      line.setPos(
          bottomRightBounds.right, bottomRightBounds.top - EDGE_LINE_GAP_IN_DP * uiDensity,
          topRightBounds.right, topRightBounds.bottom + EDGE_LINE_GAP_IN_DP * uiDensity,
          LineUIElement.ThicknessDirection.TOP,
      )
      topRightBounds.recycle()
      bottomRightBounds.recycle()
    }

  }

  companion object {
    /** Padding in dp that is added on each side of the world size */
    val PADDING_IN_DP = 8f

    /** Gap in dp between an edge and the adjoining [lines]. */
    val EDGE_LINE_GAP_IN_DP = 5f

    /** Thickness of the [lines] in dp */
    val LINE_THICKNESS_IN_DP = 2f

    /** Id of the [edgeTopLeft] */
    val ELEMENT_TOP_LEFT = UIGroupElement.generateID()

    /** Id of the [edgeTopRight] */
    val ELEMENT_TOP_RIGHT = UIGroupElement.generateID()

    /** Id of the [edgeBottomLeft] */
    val ELEMENT_BOTTOM_LEFT = UIGroupElement.generateID()

    /** Id of the [edgeBottomRight] */
    val ELEMENT_BOTTOM_RIGHT = UIGroupElement.generateID()
  }
}
