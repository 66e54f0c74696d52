package ly.img.android.pesdk.backend.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import ly.img.android.pesdk.backend.layer.base.UILayer
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.ColorPipetteState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.MathUtils
import ly.img.android.pesdk.utils.TransformedMotionEvent
import ly.img.android.pesdk.utils.VectorUtils
import kotlin.math.round
import kotlin.math.roundToInt

/**
 * An on-screen color picker that connects to the [ColorPipetteState].
 */
class ColorPipetteUILayer(stateHandler: StateHandler) : UILayer(stateHandler) {
  /**
   * This state keeps the state of this color picker, which is used for crossfire and gizmo placement.
   *
   * It also provides the preview bitmap that is drawn inside the picker.
   */
  val colorPipetteState: ColorPipetteState = stateHandler.getStateModel(ColorPipetteState::class.java)

  /**
   * The AABB from within which the color tool's central pointer can be moved (the visible image region)
   */
  val limits: MultiRect = MultiRect.permanent()
    get() = field.also {
      getShowState().getVisibleImageRegion(this.transformation, it)
      // One pixel is removed from the right and bottom edges, then all edges are rounded, so a
      // clamped position stays on an image pixel.
      it.setBottom(it.bottom - 1)
      it.setRight(it.right - 1)
      it.left = it.left.roundToInt().toFloat()
      it.top = it.top.roundToInt().toFloat()
      it.right = it.right.roundToInt().toFloat()
      it.bottom = it.bottom.roundToInt().toFloat()
    }
  private val layerSavePaint = Paint().apply {
    isAntiAlias = true
    isFilterBitmap = true
  }
  private val previewPaint = Paint().apply {
    xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    isAntiAlias = true
    // Filtering is off so the magnified preview shows sharp individual pixels.
    isFilterBitmap = false
  }
  private val maskPaint = Paint().apply {
    isAntiAlias = true
    isFilterBitmap = true
  }
  private val ringPaint = Paint().apply {
    style = Paint.Style.FILL
    color = 0x66FFFFFF
    isAntiAlias = true
    isFilterBitmap = true
  }
  /** Paint of the crossfire lines, colored to contrast with the picked color. */
  val dotPaint = Paint().apply {
    style = Paint.Style.STROKE
    strokeWidth = uiDensity * 2f
    isAntiAlias = true
    isFilterBitmap = true
  }
    get() = field.apply { color = if (isCrossfireColorBlack()) 0x66000000 else 0x66FFFFFF }
  private val outlineColor = Paint().apply {
    style = Paint.Style.STROKE
    strokeWidth = uiDensity * 1f
    isAntiAlias = true
    isFilterBitmap = true
  }
  private var isCrossfireColorBlack = false

  /**
   * Calculates whether the crossfire drawn on the cursor should be black or white.
   * Uses a hysteresis between 0.3 and 0.7 brightness to avoid flickering.
   * @return Whether the crossfire color should be black (white otherwise)
   */
  fun isCrossfireColorBlack(): Boolean {
    val perceivedBrightness = 0.2126f * Color.red(colorPipetteState.color) +
        0.7152f * Color.green(colorPipetteState.color) +
        0.0722f * Color.blue(colorPipetteState.color)
    // Brightness is rounded and scaled to 0..1. For example, pure green (0, 255, 0) gives
    // round(182.4) / 255 ≈ 0.71, which is above 0.7.
    val rounded = round(perceivedBrightness) / 255f
    // The state only flips after the brightness crosses the opposite threshold, so values between
    // 0.3 and 0.7 keep the last result.
    if (isCrossfireColorBlack) {
      if (rounded < 0.3f) isCrossfireColorBlack = false
    } else if (rounded > 0.7f) isCrossfireColorBlack = true
    return isCrossfireColorBlack
  }

  override fun onActivated() {
    super.onActivated()

    // Keep the stored position inside the visible image region
    val limits = limits
    if (colorPipetteState.hasInitialPosition()) {
      colorPipetteState.setPosition(
        MathUtils.clamp(colorPipetteState.positionX, limits.left, limits.right),
        MathUtils.clamp(colorPipetteState.positionY, limits.top, limits.bottom)
      )
    }
  }

  override fun onDrawUI(canvas: Canvas) {
    if (!colorPipetteState.isInEditMode()) return

    // A square of radius 45 dp around the origin is centered on the picker. At density 2 it spans
    // 180 px.
    val dstRect = MultiRect.obtain(radiusInDPI * -uiDensity, radiusInDPI * -uiDensity, radiusInDPI * uiDensity, radiusInDPI * uiDensity)
    dstRect.setCenter(colorPipetteState.positionX, colorPipetteState.positionY)

    with(dstRect) {
      // Draw translucent ring circle
      canvas.drawCircle(centerX(), centerY(), ringRadiusInDPI * uiDensity, ringPaint.apply { color = colorPipetteState.smoothColor })

      // Draw circular preview
      canvas.saveLayer(this, layerSavePaint, Canvas.ALL_SAVE_FLAG)
      // The opaque circle is the mask. The SRC_IN preview paint keeps bitmap pixels only where
      // this circle was drawn, giving a round preview inside the saved layer.
      canvas.drawCircle(centerX(), centerY(), radiusInDPI * uiDensity, maskPaint.apply { color = 0xffffffff.toInt() })
      // The lock is held while the preview bitmap is read, so it is not replaced mid-draw.
      colorPipetteState.previewLock.lock()
      colorPipetteState.preview?.let { canvas.drawBitmap(it, null, this@with, previewPaint) }
      colorPipetteState.previewLock.unlock()
      canvas.restore()

      // Draw circular preview outline
      canvas.drawCircle(centerX(), centerY(), radiusInDPI * uiDensity, outlineColor.apply { color = if (isCrossfireColorBlack()) 0x29000000 else 0x29FFFFFF })

      // Draw ring circle outline
      canvas.drawCircle(centerX(), centerY(), ringRadiusInDPI * uiDensity, outlineColor.apply { color = if (isCrossfireColorBlack()) 0x29000000 else 0x29FFFFFF })

      val lineStart = 2 * uiDensity
      val lineLength = 3 * uiDensity

      // Draw crossfires
      canvas.drawLine(centerX(), centerY() - lineStart, centerX(), centerY() - (lineStart + lineLength), dotPaint)
      canvas.drawLine(centerX(), centerY() + lineStart, centerX(), centerY() + (lineStart + lineLength), dotPaint)
      canvas.drawLine(centerX() - lineStart, centerY(), centerX() - (lineStart + lineLength), centerY(), dotPaint)
      canvas.drawLine(centerX() + lineStart, centerY(), centerX() + (lineStart + lineLength), centerY(), dotPaint)

      // Returns the pooled rect obtained above.
      recycle()
    }
  }

  private var startTime = 0L
  private var startPosX = 0f
  private var startPosY = 0f
  override fun onMotionEvent(event: TransformedMotionEvent) {
    val screenEvent = event.screenEvent
    val screenMotionDiff = screenEvent.obtainTransformDifference()

    val limits = limits
    // A tap lasting under 150 ms that moved less than 20 dp jumps the picker to the tapped point
    // rather than dragging it.
    if (event.hasClicked() && 150 > System.currentTimeMillis() - startTime
      && 20 * uiDensity > VectorUtils.distance(0f, 0f, screenMotionDiff.xDiff, screenMotionDiff.yDiff)
    ) {
      val position = screenEvent.getPosition(0)
      // Subtracting the motion difference gives the point where the gesture started, so the jump
      // lands on the original tap.
      colorPipetteState.setPosition(
        MathUtils.clamp(position[0] - screenMotionDiff.xDiff, limits.left, limits.right),
        MathUtils.clamp(position[1] - screenMotionDiff.yDiff, limits.top, limits.bottom)
      )
    } else if (event.isCheckpoint) {
      // A checkpoint starts a new gesture, so the time and the picker position at that moment
      // become the base for the drag.
      startTime = System.currentTimeMillis()
      startPosX = colorPipetteState.positionX
      startPosY = colorPipetteState.positionY
    } else {
      var posX = startPosX + screenMotionDiff.xDiff
      var posY = startPosY + screenMotionDiff.yDiff

      // Adjust start position to not block the drag when the user reverses
      if (limits.left > posX) {   // Check left edge
        // Shift the drag origin by the overshoot so that reversing direction at an edge moves the
        // picker right away instead of first undoing the distance dragged past the limit.
        startPosX += limits.left - posX
        posX = limits.left
      }
      if (limits.right < posX) {  // Check right edge
        startPosX += limits.right - posX
        posX = limits.right
      }
      if (limits.top > posY) {    // Check top edge
        startPosY += limits.top - posY
        posY = limits.top
      }
      if (limits.bottom < posY) { // Check bottom edge
        startPosY += limits.bottom - posY
        posY = limits.bottom
      }
      // Moves halfway from the current position toward the target on each event, smoothing the
      // motion. For example, current x 100 and target 140 give 120.
      colorPipetteState.setPosition(
        (0.5f * colorPipetteState.positionX) + (0.5f * posX),
        (0.5f * colorPipetteState.positionY) + (0.5f * posY)
      )
    }
    // Mark state as dirty
    colorPipetteState.isPipetteColorDirty.set(true)

    // Both pooled objects from this event are returned after use.
    screenMotionDiff.recycle()
    screenEvent.recycle()
    postInvalidateUi()
  }
  override fun setImageRect(rect: Rect) {
    // Centers the picker only when no position has been set yet, so an existing position survives
    // image changes.
    if (!colorPipetteState.hasInitialPosition()) {
      colorPipetteState.setPosition(rect.exactCenterX(), rect.exactCenterY())
    }
  }

  override fun doRespondOnClick(event: TransformedMotionEvent): Boolean = false
  override fun isRelativeToCrop(): Boolean = false

  companion object {
    const val radiusInDPI = 45
    const val ringRadiusInDPI = 53
  }
}
