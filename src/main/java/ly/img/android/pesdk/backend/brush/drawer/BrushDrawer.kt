package ly.img.android.pesdk.backend.brush.drawer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.opengl.GLES20
import androidx.annotation.WorkerThread
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.brush.models.Brush
import ly.img.android.pesdk.backend.opengl.programs.GlProgramBrushDraw
import ly.img.android.pesdk.backend.opengl.programs.GlProgramBrushRadialBrushFace
import ly.img.android.pesdk.utils.RelativeContext
import ly.img.android.pesdk.utils.UnusedBitmapPool

/**
 * This class provide a drawing a operation for one [Brush] and changes of the zoomLevel.
 */
internal class BrushDrawer(val brush: Brush, private val relativeContext: RelativeContext) {
  var glProgramBrushDraw: GlProgramBrushDraw? = null
  lateinit var brushTexture: GlTexture
  /** zoom level related brush radius within absolute coordinates  */
  val xAbsoluteOffset: Double = brush.radius * relativeContext.absoluteMinSize
  val yAbsoluteOffset: Double = xAbsoluteOffset
  private val brushBitmap: Bitmap by lazy {
    // This is the size of the brush bitmap
    val brushSize: Float = min((brush.radius * relativeContext.absoluteMinSize).toFloat(), 2048f)
    val brushSizeA2 = (brushSize * 2.0)
    UnusedBitmapPool.instance.createBitmap(brushSizeA2.roundToInt(), brushSizeA2.roundToInt(), Bitmap.Config.ARGB_8888).also { brushBitmap ->
      val canvas = Canvas(brushBitmap)

      // This is the canvas paint to draw on the draw buffer
      val paint = Paint()
      paint.style = Paint.Style.FILL
      paint.isAntiAlias = true

      paint.shader = RadialGradient(
        brushSize,
        brushSize,
        brushSize,
        intArrayOf(0xFFFFFFFF.toInt(), 0x00FFFFFF),
        floatArrayOf(brush.hardness.toFloat(), 1.0f),
        Shader.TileMode.CLAMP
      )

      canvas.drawCircle(brushSize, brushSize, brushSize, paint)
    }
  }

  /**
   * The alpha value of one brush draw step.
   */
  private val stepAlpha: Int

  init {
    // Calculate the distance between 0..radius we need to soften the brush. The connection is linear.
    val distForSoftness = (brush.radius / (max(brush.stepSize, 1.0 / relativeContext.absoluteMinSize) * 2)) * (1.0 - brush.hardness)

    // Calc the amount of alpha in every step.
    // This helps to remove the alpha effect while we are drawing a smooth line to the base
    // texture.
    stepAlpha = ceil(255f / (distForSoftness + 1.0)).toInt()
  }

  private var needGlSetup = true

  // The paint to draw with.
  private val brushPaint = Paint().apply {
    isAntiAlias = true
    isFilterBitmap = true

    alpha = stepAlpha
  }

  @WorkerThread
  fun getBrushGlProgram(): GlProgram {
    // setupForGlIfNeeded must run first; otherwise the program is null and this throws.
    val brushProgram = glProgramBrushDraw ?: throw RuntimeException("Call setupForGlIfNeeded()")

    brushProgram.use()

    val brushTexture = brushTexture

    // Uniform handles start at -1 and are looked up once, then cached on the program.
    if (brushProgram.u_image_handle == -1) {
      brushProgram.u_image_handle = brushProgram.getUniform("u_image")
    }

    brushTexture.bindTexture(brushProgram.u_image_handle, GLES20.GL_TEXTURE0)

    // Set StepAlpha
    val stepAlphaF = stepAlpha / 255f

    if (brushProgram.u_stepAlpha_handle == -1) {
      brushProgram.u_stepAlpha_handle = brushProgram.getUniform("u_stepAlpha")
    }

    GLES20.glUniform1f(brushProgram.u_stepAlpha_handle, stepAlphaF)

    // pass the brush size (diameter)
    val radius = (brush.radius * 2 * relativeContext.absoluteMinSize).toFloat()

    if (brushProgram.u_brushSize_handle == -1) {
      brushProgram.u_brushSize_handle = brushProgram.getUniform("u_brushSize")
    }

    GLES20.glUniform1f(brushProgram.u_brushSize_handle, radius)

    return brushProgram
  }

  fun setupForGlIfNeeded() {
    // The texture and program are built once per drawer; later calls do nothing, even when the
    // first build failed.
    if (needGlSetup) {
      needGlSetup = false

      val drawTexture = GlFrameBufferTexture(0, 0, 3).apply {
        setBehave(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE)
      }
      // The edge is capped at 4096 pixels, so a very large radius still yields a bounded texture.
      val radius = min((brush.radius * relativeContext.absoluteMinSize).toFloat(), 4096f)
      val brushSource = GlProgramBrushRadialBrushFace()

      drawTexture.changeSize(radius.roundToInt(), radius.roundToInt())
      try {
        // Rendering is wrapped so that stopRecord always runs and recording never stays open after
        // a GL error.
        drawTexture.startRecord(true, 0)

        brushSource.use()
        val hardness = brush.hardness.toFloat()
        if (brushSource.u_hardness_handle == -1) {
          brushSource.u_hardness_handle = brushSource.getUniform("u_hardness")
        }
        GLES20.glUniform1f(brushSource.u_hardness_handle, hardness)
        if (brushSource.u_color_handle == -1) {
          brushSource.u_color_handle = brushSource.getUniform("u_color")
        }
        // The face is drawn in opaque white, so the draw program can tint it and set alpha
        // separately.
        GLES20.glUniform4f(brushSource.u_color_handle, 1f, 1f, 1f, 1f)

        brushSource.blitToViewPort()

      } catch (exception: Exception) {
        exception.printStackTrace()
      } finally {
        drawTexture.stopRecord()
      }

      brushTexture = drawTexture
      glProgramBrushDraw = GlProgramBrushDraw()
    }
  }
}
