/*
 * Renders a brush painting as an OpenGL layer over the image, and turns touch input into paint
 * points while brush editing is active. Touches on the main thread add points to the Painting, and
 * the Painting's callbacks request renders or flag that the cached drawing must be rebuilt. On the
 * draw thread, finished chunks are baked one by one into frameBufferTexture, while the newest
 * chunk is drawn into chunkBufferTexture and shown on top. A per-frame point budget splits long
 * paintings over several frames. setImageRect must run before glSetup succeeds and before any
 * touch is handled, because both depend on the image rect and the relative image context.
 */
package ly.img.android.pesdk.backend.layer

import android.graphics.Rect
import android.opengl.GLES20
import android.view.MotionEvent
import androidx.annotation.MainThread
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.canvas.GlParticles
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.canvas.GlShape
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.brush.drawer.PaintChunkDrawer
import ly.img.android.pesdk.backend.brush.models.Brush
import ly.img.android.pesdk.backend.brush.models.PaintChunk
import ly.img.android.pesdk.backend.brush.models.Painting
import ly.img.android.pesdk.backend.layer.base.GlLayer
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RectRecycler
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.BrushSettings
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.opengl.programs.GlProgramChunkDraw
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.utils.RelativeContext
import ly.img.android.pesdk.utils.TransformedMotionEvent

/**
 * Draws the painting of a [BrushSettings] model to the GlImage.
 */
class PaintGlLayer(handler: StateHandler, val brushSettings: BrushSettings) : GlLayer(handler), Painting.Callback {

    val painting: Painting
        get() = brushSettings.painting
    /**
     * True from a checkpoint event until ACTION_UP; points are only added to the painting while
     * this is set.
     */
    private var isValidEventChain = false

    // For the draw thread ----------------------------
    private val imageRect = RectRecycler.obtain(0, 0, 0, 0)

    /**
     * Index of the chunk being drawn. Chunks below this index are already baked into
     * frameBufferTexture. The last chunk is never advanced past, so it stays at most size - 1 in
     * normal operation.
     */
    private var lastDrawnChunkIndex = 0
    /**
     * How far into the current chunk drawGl has already drawn. 0 means the chunk is not yet
     * started, so its buffer is cleared before recording.
     */
    private var lastDrawnChunkLength = 0.0f
    private var pointDrawCountSinceLastCache = 0
    private lateinit var relativeImageContext: RelativeContext
    private lateinit var relativeBufferContext: RelativeContext
    private var imageRectWidthOverhang = 0
    private lateinit var cacheDrawTexture: GlImageTexture
    /**
     * Accumulated result of all finished chunks, sized to the buffer dimensions computed in
     * glSetup.
     */
    private lateinit var frameBufferTexture: GlFrameBufferTexture
    /**
     * Holds only the chunk currently being drawn. It is merged into frameBufferTexture once that
     * chunk is complete.
     */
    private lateinit var chunkBufferTexture: GlFrameBufferTexture

    private lateinit var shapeDrawProgram: GlProgramShapeDraw
    private lateinit var glDisplayScissor: GlClearScissor
    private lateinit var glDrawScissor: GlClearScissor
    private lateinit var imageShape: GlRect
    private lateinit var stageShape: GlShape
    lateinit var paintChunkDrawer: PaintChunkDrawer
    /**
     * When true, the next draw clears frameBufferTexture and restarts drawing from the first
     * chunk.
     */
    private var clearFrameBuffer = true
    private val pointAllocation = floatArrayOf(0f, 0f)
    /**
     * A single-element array so drawGl can lower the remaining budget in place. A negative value
     * means the budget for this frame ran out.
     */
    private val limitDrawPoints = intArrayOf(MAX_POINTS_DRAWN_PER_FRAME)

    /**
     * Lazy so the state model is only looked up on first draw, after the handler exists.
     */
    private val transformSettings: TransformSettings by lazy {
        stateHandler.getStateModel<TransformSettings>()
    }

    init {
        painting.paintChunks.lock()
        painting.paintChunks.size
        painting.paintChunks.unlock()
    }
    // ------------------------------------------------

    override fun glSetup(): Boolean {
        // The image rect comes from setImageRect. Until it is set, setup fails so no zero-sized
        // buffers are created.
        if (imageRect.isEmpty) {
            return false
        }
        clearFrameBuffer = true
        lastDrawnChunkIndex = 0

        glDrawScissor = GlClearScissor()
        glDisplayScissor = GlClearScissor()
        shapeDrawProgram = GlProgramShapeDraw()

        cacheDrawTexture = GlImageTexture().apply {
            setBehave(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE)
        }

        val additionalSpace = 8 - imageRect.width() % 8
        val widthDifference = imageRect.width() - imageRect.width()
        imageRectWidthOverhang = (8 - widthDifference % 8) % 8 + widthDifference

        // The buffer keeps the image aspect ratio but is capped in each dimension. Example: a
        // 10000x5000 image with a max frame buffer size of 8192 gives bufferWidth 4096 and
        // bufferHeight round(4096 / 2.0) = 2048.
        val imageRatio = imageRect.width().toFloat() / imageRect.height()
        var bufferWidth = imageRect.width()
        var bufferHeight = imageRect.height()

        if (bufferWidth > GlTexture.maxFrameBufferSize) {
            bufferWidth = min(GlTexture.maxFrameBufferSize, 4096)
            bufferHeight = (bufferWidth / imageRatio).roundToInt()
        }
        if (bufferHeight > GlTexture.maxFrameBufferSize) {
            bufferHeight = min(GlTexture.maxFrameBufferSize, 4096)
            bufferWidth = (bufferHeight * imageRatio).roundToInt()
        }

        // Scales the image rect by the same factor as the buffer, rounded outward. Chunk points
        // given relative to the image then land in buffer pixels; in the example above the factor
        // is 4096 / 10000 = 0.4096.
        val callbackMultiRect = MultiRect.obtain()
        callbackMultiRect.set(imageRect)
        val multiplierCallbackToBufferSpace = bufferWidth.toFloat() / imageRect.width()
        callbackMultiRect.scaleSize(multiplierCallbackToBufferSpace)
        val callbackToBufferSpace = callbackMultiRect.obtainRoundOut()

        callbackMultiRect.recycle()
        relativeBufferContext = RelativeContext(callbackToBufferSpace)


        frameBufferTexture = GlFrameBufferTexture(bufferWidth, bufferHeight).apply {
            setBehave(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE)
        }
        chunkBufferTexture = GlFrameBufferTexture(bufferWidth, bufferHeight).apply {
            setBehave(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE)
        }

        // Because of the additional space on the right side. We have to let the draw matrix map
        // to the texture. That is the right side stay clear.
        val drawMapMaxX = (imageRect.width() + additionalSpace % 8).toFloat() / imageRect.width()
        val textureRect = floatArrayOf(0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f)
        GlShape.normalizeToVertexCords(textureRect, 1f, 1f)
        // Maps draw coordinates to texture vertex coordinates, with x stretched by drawMapMaxX.
        // Example: for width 1001, 1001 % 8 = 1, so additionalSpace = 7 and drawMapMaxX = 1008 /
        // 1001. For width 1000 the remainder is 0, additionalSpace % 8 = 0 and drawMapMaxX = 1.
        // The matrix lives in the companion object, so it is shared by every instance.
        mapCordsToOpenGlMatrix.setToCordsMapping(floatArrayOf(0f, 0f, 0f, 1f, drawMapMaxX, 0f, drawMapMaxX, 1f), textureRect) // from,to


        paintChunkDrawer = PaintChunkDrawer().apply {
            glParticles = GlParticles()
            glProgramChunkDraw = GlProgramChunkDraw()
        }

        imageShape = GlRect(false)
        stageShape = GlShape(true)
        return true
    }

    /**
     * Registers this layer as a callback of the [Painting].
     */
    override fun onAttachedToUI(stateHandler: StateHandler) {
        super.onAttachedToUI(stateHandler)
        painting.callbackHandler.add(this)
    }

    /**
     * Removes this layer from the callbacks of the [Painting].
     */
    override fun onDetachedFromUI(stateHandler: StateHandler) {
        painting.callbackHandler.remove(this)
        super.onDetachedFromUI(stateHandler)
    }


    override fun onDrawLayer(requested: Requested) {
        glDrawScissor.enable()

        var doDirtyAgain = false

        // The chunk list stays locked for the whole draw so chunks cannot be added or removed
        // while they are indexed.
        painting.paintChunks.lock().apply {
            try {
                if (clearFrameBuffer) {
                    lastDrawnChunkLength = 0.0f
                    try {
                        // Starts the rebuild by recording an empty pass into the cache.
                        // lastDrawnChunkLength is zeroed first so the current chunk is also
                        // restarted.
                        frameBufferTexture.startRecord(true, 0)
                        // reset to the first chunk
                        lastDrawnChunkIndex = min(lastDrawnChunkIndex, size - 1)
                        while (lastDrawnChunkIndex > 0) {
                            lastDrawnChunkIndex -= 1
                        }
                        lastDrawnChunkIndex = max(lastDrawnChunkIndex, 0)
                        clearFrameBuffer = false
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        frameBufferTexture.stopRecord()
                    }

                }
                // reset the point budget for this frame
                limitDrawPoints[0] = MAX_POINTS_DRAWN_PER_FRAME

                // Draws chunks in order until the budget runs out or the last chunk is reached.
                // Example with a budget of 5000: a chunk using 3000 points leaves 2000 for the
                // next one. If that one needs more, the counter goes negative and the loop stops
                // partway through it.
                while (lastDrawnChunkIndex < this.size) {
                    val chunk = this[lastDrawnChunkIndex]
                    paintChunkDrawer.setChunk(chunk, relativeBufferContext)

                    // The chunk buffer is cleared only when a chunk starts fresh. A partly drawn
                    // chunk keeps its earlier strokes and continues from lastDrawnChunkLength.
                    chunkBufferTexture.startRecord(lastDrawnChunkLength == 0.0f)

                    lastDrawnChunkLength = paintChunkDrawer.drawGl(
                            mapCordsToOpenGlMatrix,
                            lastDrawnChunkLength, limitDrawPoints
                    )
                    // Stops without advancing when the budget is exceeded, or when this is the
                    // last chunk. The last chunk is therefore never baked and is redrawn on top
                    // each frame, which lets new points keep extending it.
                    if (limitDrawPoints[0] < 0 || lastDrawnChunkIndex >= this.size - 1) {
                        pointDrawCountSinceLastCache +=
                                MAX_POINTS_DRAWN_PER_FRAME - limitDrawPoints[0]
                        chunkBufferTexture.stopRecord()
                        // An exceeded budget means work remains, so another frame is requested
                        // after unlocking.
                        doDirtyAgain = limitDrawPoints[0] < 0
                        break
                    } else {
                        // increase to next chunk and reset the chunk length
                        lastDrawnChunkLength = 0.0f
                        lastDrawnChunkIndex++
                        pointDrawCountSinceLastCache +=
                                MAX_POINTS_DRAWN_PER_FRAME - limitDrawPoints[0]
                        chunkBufferTexture.stopRecord()

                        try {
                            frameBufferTexture.startRecord(false, 0)
                            // A completed chunk is composited onto the cached frame buffer through
                            // the chunk draw program. The next chunk then starts in a fresh chunk
                            // buffer.
                            stageShape.enable(paintChunkDrawer.getChunkDrawGlProgram(chunkBufferTexture))
                            // draw the stage
                            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
                            stageShape.disable()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            frameBufferTexture.stopRecord()
                        }
                    }
                }

                // The background quad covers the image rect widened on the right by
                // imageRectWidthOverhang, placed using the requested transformation and region.
                val backgroundRect = MultiRect.obtain()
                backgroundRect.set(imageRect)
                backgroundRect.setRight(backgroundRect.right + imageRectWidthOverhang)
                imageShape.setShape(backgroundRect, requested.transformation, requested.region)
                backgroundRect.recycle()

                // Clips display drawing to the fitted image area for this transformation.
                val screenRect = transformSettings.obtainFitRect(requested.transformation)
                glDisplayScissor.set(screenRect, requested.region)
                screenRect.recycle()

                glDisplayScissor.enable()
                imageShape.enable(shapeDrawProgram)
                shapeDrawProgram.setUniformImage(frameBufferTexture)

                // Draw the bitmap without any change
                imageShape.draw()
                imageShape.disable()

                // A non-zero length means a chunk is still in chunkBufferTexture and not yet
                // baked. It is drawn over the cached result so the stroke in progress is visible.
                if (lastDrawnChunkLength != 0.0f) {
                    imageShape.enable(paintChunkDrawer.getChunkDrawGlProgram(chunkBufferTexture))

                    imageShape.draw()
                    imageShape.disable()
                }
                glDisplayScissor.disable()
            } finally {
                this.unlock()
            }
        }


        // Marks the frame as incomplete and schedules another render, so the remaining points are
        // drawn next frame.
        if (doDirtyAgain) {
            isIncomplete = true
            render()
        }
        // Just reset the scissor just in case we didn't yet restore
        glDisplayScissor.disable()
    }

    @MainThread
    override fun onMotionEvent(transformedMotionEvent: TransformedMotionEvent) {
        // Touches are ignored outside brush edit mode; they neither start nor continue a chunk.
        if (!brushSettings.isInEditMode) {
            return
        }

        // A checkpoint starts a new stroke. Any unfinished chunk is dropped and a new chunk is
        // opened with the current brush size, hardness and color.
        if (transformedMotionEvent.isCheckpoint) {
            // Remove unfinished chunk
            painting.removeUnfinishedChunk()
            painting.startPaintChunk(Brush(brushSettings.brushSize, brushSettings.brushHardness, brushSettings.brushColor))
            isValidEventChain = true
        }

        // Started painting ----------------------------------------------------------------------
        if (isValidEventChain) {
            // Only the current position of the transformed event is used. It is copied into
            // pointAllocation before the difference object is recycled.
            val obtainTransformDifference = transformedMotionEvent.obtainTransformDifference()
            pointAllocation[0] = obtainTransformDifference.currentX
            pointAllocation[1] = obtainTransformDifference.currentY
            obtainTransformDifference.recycle()

            // Converts the point in place to coordinates relative to the image rect. This needs
            // relativeImageContext, which is only set by setImageRect.
            relativeImageContext.toRelative(pointAllocation)
            painting.addPoint(pointAllocation[0], pointAllocation[1])
            // Finished painting
            if (transformedMotionEvent.actionMasked == MotionEvent.ACTION_UP) {
                if (painting.finalizePaintChunk()) {
                    render()
                }
                isValidEventChain = false
            }

            render()
        }
    }

    @MainThread
    override fun onWorldTransformationChanged(showState: EditorShowState) {
        super.onWorldTransformationChanged(showState)
    }

    override fun paintingChunkCreate(painting: Painting, newChunk: PaintChunk) {
        render()
    }

    /**
     * If the list shrank to no more than the current draw index, the cache holds chunks that are
     * gone, so it is rebuilt from scratch.
     */
    override fun paintingChunkListChanged(painting: Painting) {
        painting.paintChunks.let {
            var size = 0
            it.lock()
            try {
                size = it.size
            } finally {
                it.unlock()
            }
            if (size <= lastDrawnChunkIndex) {
                clearFrameBuffer = true
            }
        }

        render()
    }

    override fun paintingChunkDestroy(painting: Painting, removedChunk: PaintChunk) {
        // Any removal invalidates the baked result, because the removed chunk may already be drawn
        // into frameBufferTexture.
        clearFrameBuffer = true
        render()
    }

    override fun paintingHasChanged(painting: Painting) {
        render()
    }

    /**
     * Set's the [relativeImageContext] and [imageRect] and requests a render.
     */
    @MainThread
    override fun setImageRect(rect: Rect) {
        // Also updates the context used to make touch points relative. Because imageRect is now
        // non-empty, the next glSetup can succeed.
        relativeImageContext = RelativeContext(rect)
        imageRect.set(rect)
        render()
    }

    override fun isRelativeToCrop(): Boolean {
        return false
    }

    /**
     * Equality depends only on the runtime class, so any two PaintGlLayer instances compare equal
     * regardless of their brush settings.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && javaClass == other.javaClass
    }

    companion object {
        // maximum number of points drawn in a single frame
        @JvmField
        var MAX_POINTS_DRAWN_PER_FRAME = 5000

        @JvmField
        val mapCordsToOpenGlMatrix = Transformation.permanent()
    }

}
