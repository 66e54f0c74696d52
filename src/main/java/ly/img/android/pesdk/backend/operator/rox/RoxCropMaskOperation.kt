/*
 * Masks the source image with the crop mask of the current aspect config. It pulls the source
 * texture from upstream and reads aspect, edit-mode and mask-color state from the lazily fetched
 * TransformSettings. When masking does not apply, the source texture is passed through unchanged.
 * Otherwise it renders the source through GlProgramCropMask into its own frame buffer texture,
 * sized to match the source, and returns that buffer. A pooled MultiRect of the image rect is
 * obtained for the world coordinates and recycled once drawing ends.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.opengl.GLES20
import androidx.annotation.AnyThread
import ly.img.android.opengl.programs.GlProgramCropMask
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import kotlin.math.min

/**
 * Masks the source texture with the crop mask of the current aspect config, if that config is a masked crop.
 */
class RoxCropMaskOperation : RoxGlOperation() {

    /**
     * Created through SetupInit, like frameBufferTexture, rather than at construction time.
     */
    private val cropMaskProgram by SetupInit { GlProgramCropMask() }
    private val transformSettingsDelegate = lazy {
        this.stateHandler.getStateModel(TransformSettings::class.java)
    }
    private val showStateDelegate = lazy {
        this.stateHandler.getStateModel(EditorShowState::class.java)
    }
    val transformSettings: TransformSettings by transformSettingsDelegate
    val frameBufferTexture by SetupInit {
        GlFrameBufferTexture().apply {
            setBehave(GLES20.GL_LINEAR, GLES20.GL_LINEAR,
                    GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE)
        }
    }

    override val estimatedMemoryConsumptionFactor = 1f

    override fun doOperation(requested: Requested): GlTexture? {
        val sourceRequestAnswer = Request.generateSourceRequest(requested)
        val sourceTexture = requestSourceAsTexture(sourceRequestAnswer)
        // The request is returned to its pool as soon as the texture is obtained, since nothing
        // below reads it.
        Request.recycle(sourceRequestAnswer)

        val aspectConfig = transformSettings.aspectConfig

        val inPreview = requested.isPreviewMode()

        // no additional masking without a masked crop or while in edit mode
        if (!aspectConfig.isMaskedCrop ||
                (!aspectConfig.shouldExportCropMask && !inPreview) ||
                transformSettings.isInEditMode
        ) {
            // The pass-through happens in three cases: the config is not a masked crop, export is
            // not wanted outside preview, or the crop is being edited.
            return sourceTexture
        }

        // The fit rect depends on the requested transformation, so the mask centre and size follow
        // the view or export being rendered.
        val fitRect = transformSettings.obtainFitRect(requested.transformation)
        val image: MultiRect = MultiRect.obtain(showStateDelegate.value.imageRectF)

        val x = fitRect.centerX()
        val y = fitRect.centerY()

        // The size is half the shorter side, minus half a pixel. For example, a 800x600 fit rect
        // gives 300 - 0.5 = 299.5.
        val size = min(fitRect.width(), fitRect.height()) / 2f - 0.5f

        frameBufferTexture.apply {
            if (sourceTexture != null) {
                // Matching the source dimensions keeps the masked output on the same pixel grid as
                // its input.
                changeSize(sourceTexture.textureWidth, sourceTexture.textureHeight)
            }
            startRecord(true, 0)
        }
        try {
            // This tells the program whether to sample the source as an external texture.
            cropMaskProgram.setUseDynamicInput(sourceTexture!!.isExternalTexture)

            frameBufferTexture.apply {
                startRecord(true, 0)
            }
            try {
                cropMaskProgram.use()
                // The chunk region is mapped against the full image rect in frame-buffer pixel
                // units.
                cropMaskProgram.setChunkWorldCords(requested.region, image,
                        frameBufferTexture.textureWidth, frameBufferTexture.textureHeight)

                cropMaskProgram.setUniformBgColor(transformSettings.cropMaskColor.toInt())

                // uniform handles are looked up lazily on first use
                if (cropMaskProgram.u_texSize_handle == -1) {
                    cropMaskProgram.u_texSize_handle = cropMaskProgram.getUniform("u_texSize")
                }
                // u_texSize receives the frame buffer's pixel size.
                GLES20.glUniform2f(cropMaskProgram.u_texSize_handle,
                        frameBufferTexture.getTextureWidth().toFloat(),
                        frameBufferTexture.textureHeight.toFloat())
                // convertRelative is applied to both the size and the 1-unit gradient width before
                // they are assigned as uniforms.
                cropMaskProgram.u_size = cropMaskProgram.convertRelative(size)
                cropMaskProgram.u_gradientSize = cropMaskProgram.convertRelative(1f)
                cropMaskProgram.setUniformStartPosition(x, y)

                if (cropMaskProgram.u_image_handle == -1) {
                    cropMaskProgram.u_image_handle = cropMaskProgram.getUniform("u_image")
                }
                // The source is bound to texture unit 0 as u_image before blitting.
                sourceTexture.bindTexture(cropMaskProgram.u_image_handle, GLES20.GL_TEXTURE0)
                cropMaskProgram.blitToViewPort()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                frameBufferTexture.stopRecord()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            frameBufferTexture.stopRecord()
        }

        image.recycle()

        // The frame buffer is returned even when drawing threw, because exceptions are only
        // printed.
        return frameBufferTexture
    }

    @AnyThread
    override fun flagAsDirty() {
        super.flagAsDirty()
    }
}
