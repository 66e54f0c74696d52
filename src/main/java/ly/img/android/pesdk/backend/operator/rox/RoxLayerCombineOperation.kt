/*
 * Renders one frame of the editor: it asks for the source image over the visible region, draws it
 * into a framebuffer through the image transformation, and then blends each layer of the layer
 * list on top. In preview it can first lay a tiled transparency pattern under the image. State
 * models are fetched lazily from the state handler, and GL objects are created through SetupInit.
 * Two framebuffer textures take turns, so a backdrop layer can read what was drawn so far while
 * drawing goes on in the other. A failing layer or an exception does not abort the frame; it only
 * flags the result as incomplete.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.opengl.GLES20.*

import androidx.annotation.AnyThread

import be.garvevel.mobile.R

import kotlin.concurrent.withLock

import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.canvas.GlShape
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.layer.base.GlBackdropLayer
import ly.img.android.pesdk.backend.layer.base.GlLayer
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested

class RoxLayerCombineOperation : RoxGlOperation() {
    init {
        // Result caching is switched off for this operation.
        canCache = false
    }

    val showState: EditorShowState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }

    private val listSettings: LayerListSettings by lazy { stateHandler.getStateModel(LayerListSettings::class.java) }

    private val transformSettings: TransformSettings by lazy { stateHandler.getStateModel(TransformSettings::class.java) }

    /**
     * Index of the framebuffer being drawn into. getBackdrop advances it, and doOperation returns
     * whichever buffer it points at when drawing ends.
     */
    private var currentBufferIndex = 0
    /**
     * Two framebuffers with nearest filtering and edge clamping, used in turn as draw target and
     * backdrop.
     */
    val bufferTexture by SetupInit {
        MutableList(2) {
            GlFrameBufferTexture().apply {
                setBehave(GL_NEAREST, GL_NEAREST, GL_CLAMP_TO_EDGE, GL_CLAMP_TO_EDGE)
            }
        }
    }

    private val shapeDrawProgram by SetupInit { GlProgramShapeDraw() }

    private val glScissor by SetupInit { GlClearScissor() }

    private val imageShape by SetupInit {
        GlRect(GlShape.FILL_VIEWPORT_VERTICES_DATA_VERTICAL_FLIPPED, false)
    }

    /**
     * Full-viewport quad whose texture coordinates run past 1. With GL_REPEAT wrapping on the
     * transparency texture, the pattern tiles across the stage.
     */
    private val stageShape by SetupInit {
        GlRect(
            floatArrayOf(
                -1f, +1f,
                -1f, -1f,
                +1f, +1f,
                +1f, -1f
            ),
            floatArrayOf(
                0f, 0f,
                0f, 6f,
                6f, 0f,
                6f, 6f
            ), true
        )
    }

    private val transparentIdentityTexture by SetupInit {
        GlImageTexture().apply {
            setBehave(GL_LINEAR, GL_LINEAR, GL_REPEAT, GL_REPEAT)
            val imageSource = ImageSource.create(R.drawable.imgly_transparent_identity)
            setBitmap(imageSource.bitmap!!)
        }
    }

    override fun doOperation(requested: Requested): GlTexture {
        // All three flags depend on preview mode, so outside preview each is false and only the
        // plain image path runs.
        val selfAnimationCanvasMode = requested.isPreviewMode && !showState.hasCanvasMode(16)
        val transformation = transformSettings.obtainImageTransformation()
        val flipPreview = requested.isPreviewMode && showState.hasCanvasMode(32)
        val imageHasTransparency = requested.isPreviewMode && showState.imageHasTransparency

        val recycler = RecyclerMark.obtain()
        // The inverse transformation maps output-space rectangles back into source-image space.
        val invMatrix = Transformation.transformationRecycler.obtainIn(recycler).also { transformation.invert(it) }
        val imageCropRect: MultiRect
        val resultImageRect: MultiRect
        // In this mode the crop rect comes from transform settings, and the result rect is that
        // crop mapped through the inverse. Otherwise both are the show state's image rect.
        if (selfAnimationCanvasMode) {
            imageCropRect = MultiRect.obtainIn(recycler).also { transformSettings.getCropRect(it) }
            resultImageRect = MultiRect.obtainIn(recycler, imageCropRect).also { invMatrix.mapRect(it) }
        } else {
            imageCropRect = showState.imageRectF
            resultImageRect = showState.imageRectF
        }

        // The requested region, mapped into image space, clipped to the result rect and rounded
        // out, so the source is only asked for pixels that reach the output.
        val useRegion = MultiRect.obtainIn(recycler, requested.region).also {
            invMatrix.mapRect(it)
            it.intersect(resultImageRect)
            it.roundOut()
        }

        val sourceRequest = Request.generateSourceRequest(requested).also {
            it.region = useRegion
        }
        // The source request goes back to its pool as soon as the texture is obtained.
        requestSourceAsTexture(sourceRequest).let { inputTexture ->
            Request.recycle(sourceRequest)

            if (selfAnimationCanvasMode) {
                // Scissoring to the crop rect within the requested region keeps the stage pattern
                // and the image inside the cropped area.
                glScissor.set(imageCropRect, requested.region)
            }

            bufferTexture[currentBufferIndex].apply {
                changeSize(requested.width, requested.height)
                startRecord(true)
                // The pattern is drawn before the image, so it shows through the image's
                // transparent pixels.
                if (imageHasTransparency) {
                    if (selfAnimationCanvasMode) glScissor.enable()
                    stageShape.run {
                        enable(shapeDrawProgram)
                        shapeDrawProgram.setUniformImage(transparentIdentityTexture)
                        draw()
                        disable()
                    }
                    if (selfAnimationCanvasMode) glScissor.disable()
                }
                if (selfAnimationCanvasMode) glScissor.enable()
                imageShape.setShape(useRegion, transformation, requested.region)
                imageShape.run {
                    enable(shapeDrawProgram)
                    shapeDrawProgram.setUniformImage(inputTexture)
                    draw()
                    disable()
                }
                if (selfAnimationCanvasMode) glScissor.disable()
            }.let {
                // The rects and the inverse matrix from the recycler are no longer used once the
                // image is drawn.
                recycler.recycle()

                var success = true

                glEnable(GL_BLEND)
                // Premultiplied-alpha over blending: result = src + dst × (1 − srcAlpha).
                glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA)

                // The read lock keeps the layer list stable while it is iterated.
                listSettings.readLock.withLock {
                    val list = listSettings.layerSettingsList
                    try {
                        val layerRequest = Request.generateSourceRequest(requested).also {
                            it.transformation.set(transformation)
                        }

                        @Suppress("LoopToCallChain")
                        for (layerListItem in list) {
                            // Because of the && short-circuit, once one layer returns false the
                            // later layers are not drawn. A crop-relative layer in flipped preview
                            // is skipped and counts as success.
                            success = success && layerListItem.layer.let { layer ->
                                (layer.isRelativeToCrop && flipPreview) || when (layer) {
                                    is GlLayer -> {
                                        layer.glDrawLayer(layerRequest)
                                    }
                                    is GlBackdropLayer -> {
                                        layer.glDrawLayer(
                                            layerRequest,
                                            getBackdrop(layer)
                                        )
                                    }
                                    else -> {
                                        true
                                    }
                                }
                            }
                            // Blending is reset after each layer, because a layer may change the
                            // blend function.
                            glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA)
                        }
                    } catch (e: Exception) {
                        // Layer errors are swallowed; the result is flagged as incomplete.
                        success = false
                    }
                }
                // The transformation is recycled only after the layers, since the layer request
                // copied it for their use.
                transformation.recycle()

                // Mark the result as incomplete if a layer could not be drawn.
                if (!success) {
                    flagAsIncomplete()
                }

                // Returns the buffer recording at this point, which differs from the one started
                // above if a backdrop swap happened.
                return bufferTexture[currentBufferIndex].apply { stopRecord() }
            }
        }
    }

    @AnyThread
    override fun flagAsDirty() {
        super.flagAsDirty()
    }

    /**
     * Hands the current drawing to the layer as its backdrop and continues in the other buffer.
     * With two buffers the index goes 0→1 or 1→0. The old buffer stops recording, and the new one
     * is resized to match and starts recording. Returns null when the layer needs no backdrop.
     */
    fun getBackdrop(layer: GlBackdropLayer): GlFrameBufferTexture? {
        return if (layer.needBackdrop()) {
            bufferTexture[currentBufferIndex].also { texture ->
                currentBufferIndex = (currentBufferIndex + 1) % bufferTexture.size
                bufferTexture[currentBufferIndex].apply {
                    texture.stopRecord()
                    changeSize(texture.textureWidth, texture.textureHeight)
                    startRecord()
                }
            }
        } else {
            null
        }
    }

    override val estimatedMemoryConsumptionFactor: Float = 1f
}
