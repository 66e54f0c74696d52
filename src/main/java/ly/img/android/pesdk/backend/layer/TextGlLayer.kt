/*
 * Renders a text sticker as an OpenGL layer over the edited image and handles its on-screen
 * editing. On the main thread, setImageRect and refreshTexture load text, font and alignment from
 * settings into the TextInBoundsDrawer, set its wrap width and push that state to the drawer's
 * worker copy. loadBitmapCache then decides whether a background task should repaint the text into
 * a canvas texture sized to the sticker's screen footprint. onDrawLayer reuses that cached texture
 * in preview, or repaints the text for the exact requested region on export, and draws it through
 * the sticker shader with the settings' color matrix. Touch events move, scale, rotate or widen
 * the sticker with snapping and write the results back into settings as values relative to the
 * image.
 */
package ly.img.android.pesdk.backend.layer

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.opengl.GLES20
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import ly.img.android.opengl.canvas.GlLayerRect
import ly.img.android.opengl.textures.GlCanvasTexture
import ly.img.android.pesdk.backend.layer.base.GlLayer
import ly.img.android.pesdk.backend.layer.base.GlLayerBase
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.config.TextStickerConfig
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.layer.SnappingHelper
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.EventListenerInterface
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.opengl.programs.GlProgramStickerDraw
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.backend.text.TextInBoundsDrawer
import ly.img.android.pesdk.ui.layer.AdjustableBoundingBoxUIElement
import ly.img.android.pesdk.ui.layer.EdgeUIElement
import ly.img.android.pesdk.utils.MathUtils
import ly.img.android.pesdk.utils.SingletonReference
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.TransformedMotionEvent
import ly.img.android.pesdk.utils.TransformedVector
import ly.img.android.pesdk.utils.VectorUtils
import ly.img.android.pesdk.utils.clamp
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Receives settings events through EventListenerInterface while attached to the UI. Position, size
 * and rotation live in settings relative to the image, so every screen or export size is derived
 * again from them on each use.
 */
@SuppressLint("ViewConstructor")
open class TextGlLayer(stateHandler: StateHandler, val settings: TextLayerSettings) : GlLayer(stateHandler), EventListenerInterface {
    /**
     * Supplies the flip state and the crop fit rect that onDrawLayer passes as the background
     * texture region.
     */
    private val transformSettings by lazy { stateHandler.getStateModel(TransformSettings::class.java) }
    /**
     * Only read for sourceSize, which becomes imageSize.
     */
    private val loadState by lazy { stateHandler.getStateModel(LoadState::class.java) }


    /**
     * Screen-space copy of the sticker taken at the start of a gesture; each later move is applied
     * to these values, not to the previous move's result.
     */
    private var startPos = TransformedVector()
    /**
     * Scratch vector where each move's result is built before it is turned back into relative
     * settings values.
     */
    private var formatPos = TransformedVector()

    /**
     * Holds the adjust handle's screen position and the starting wrap width, stored as its source
     * radius.
     */
    private var startAdjustWidth = TransformedVector()
    /**
     * Sticker center in screen pixels at gesture start; it is set again on every move so pinch and
     * rotate pivot around it rather than around the fingers.
     */
    private var startFixedCenterPointX = 0f
    private var startFixedCenterPointY = 0f
    /**
     * True when the gesture began on the adjust handle or on an EdgeUIElement.
     */
    private var isMotionWithFixedCenterPoint = false
    /**
     * True only for the adjust handle; moves then change the wrap width instead of position, scale
     * and rotation.
     */
    private var isMotionToAdjustBoundingBox = false

    /**
     * Set by setImageRect so the next imageSize read fetches the source size again.
     */
    private var imageDataIsInvalid = true
    /**
     * The first lambda returns true while imageDataIsInvalid is set or the stored size is zero;
     * the loader clears the flag before reading loadState.sourceSize, so a zero size is fetched
     * again on the next access.
     */
    val imageSize: ImageSize by SingletonReference<ImageSize>({ imageDataIsInvalid || it.isZero() }) {
        imageDataIsInvalid = false
        loadState.sourceSize
    }

    /**
     * Width and height the worker paints into, chosen by loadBitmapCache and kept within
     * 128..2048.
     */
    private var neededCacheSize = intArrayOf(0, 0)
    /**
     * Last size handed to the worker; a zero in either entry forces the next loadBitmapCache to
     * repaint, which is why glSetup, onRebound and refreshTexture reset it.
     */
    private var lastRequestedCacheSize = intArrayOf(0, 0)

    /**
     * The main thread lays out text on this drawer; worker and GL code read only its workerSafe
     * side, after pushStateToWorker and workerSafe.update.
     */
    private val textDrawer = TextInBoundsDrawer()

    /**
     * Its color is set from config.backgroundColor on every drawText call.
     */
    private val backgroundPaint = Paint()

    /**
     * Handles drawn by onDrawUI and hit-tested in onMotionEvent; updateUIElements sets their
     * position, rotation and size before either use.
     */
    val boundingBoxUIElement = AdjustableBoundingBoxUIElement()

    /**
     * Built from the companion values when the layer is created. Moves set its isSnapped flags,
     * and onDrawUI reads them to draw the guide lines.
     */
    val snappingHelper = SnappingHelper(SNAP_RANGE_IN_DP,
                                        SNAP_PADDING_LEFT, SNAP_PADDING_TOP,
                                        SNAP_PADDING_RIGHT, SNAP_PADDING_BOTTOM,
                                        SNAP_TO_HORIZONTAL_CENTER, SNAP_TO_VERTICAL_CENTER,
                                        SORTED_ROTATION_SNAP_POINTS)

    /**
     * Written on the main thread and cleared by the worker task, hence volatile. While true,
     * refreshTexture without force only sets wantRefresh.
     */
    @Volatile
    private var isCacheLoading = false
    /**
     * Remembers a refresh asked for during a repaint; afterTextureUpdated runs it once the repaint
     * ends.
     */
    @Volatile
    private var wantRefresh = false
    /**
     * Set at the end of setImageRect; until then glSetup returns false and refreshTexture does
     * nothing.
     */
    private var isInitialInfoLoaded = false
    /**
     * Preview drawing in onDrawLayer waits for this; it is set after the worker paints and cleared
     * when the texture upload fails.
     */
    private var isInitialTextureRendered = false
    /**
     * Held for the whole repaint so two repaints never write into glTexture at the same time.
     */
    private val loadPictureCacheTaskLook = ReentrantLock()

    @get:MainThread
    val config: TextStickerConfig
        get() = settings.stickerConfig

    /**
     * Repaints the text into glTexture at neededCacheSize. Invoking it as a function hands it to
     * ThreadUtils, while the forced path in loadBitmapCache calls run() on the calling thread.
     */
    private val loadPictureCacheTask: ThreadUtils.ReplaceThreadRunnable = object : ThreadUtils.ReplaceThreadRunnable("TextRenderer" + System.identityHashCode(this@TextGlLayer) + System.identityHashCode(null)) {
        @WorkerThread
        override fun run() {
            loadPictureCacheTaskLook.withLock {
                try {
                    // Before GL setup nothing is painted, but the finally block still clears
                    // isCacheLoading and posts afterTextureUpdated.
                    if (!needSetup) {
                        val workerSafe = textDrawer.workerSafe
                        workerSafe.update()
                        // The scale below stretches these text bounds onto the whole cache: bounds
                        // of 1024x512 drawn into a 512x256 cache give a scale of 0.5 on both axes.
                        val realRect = workerSafe.obtainRealRectWithBounds()

                        val cacheWidth = neededCacheSize[0].clamp(1, 2048).toInt()
                        val cacheHeight = neededCacheSize[1].clamp(1, 2048).toInt()

                        if (cacheWidth >= 1 && cacheHeight >= 1) {
                            glTexture.setSize(cacheWidth, cacheHeight)
                            glTexture.lockCanvas()?.let { canvas ->
                                try {
                                    // The texture is reused between repaints, so the old pixels
                                    // are cleared first.
                                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                                    canvas.scale(cacheWidth / realRect.width(),
                                                 cacheHeight / realRect.height())

                                    drawText(canvas, settings.stickerConfig, workerSafe)
                                } finally {
                                    glTexture.unlock()
                                }
                            }
                            // From now on preview frames may draw the cached texture.
                            isInitialTextureRendered = true
                        }
                        realRect.recycle()
                    }
                } finally {
                    // Runs even if painting throws, so loading never stays stuck and the main
                    // thread always re-renders and handles a queued refresh.
                    isCacheLoading = false
                    ThreadUtils.runOnMainThread(afterTextureUpdated)
                }
            }
        }
    }

    @WorkerThread
    override fun glSetup(): Boolean {
        if (!isInitialInfoLoaded) {
            return false
        }
        isCacheLoading = false
        lastRequestedCacheSize[0] = 0
        lastRequestedCacheSize[1] = 0
        return true
    }


    @WorkerThread
    override fun afterGlSetupDone() {
        ThreadUtils.syncWithMainThread {
            refreshTexture(true)
        }
    }

    /**
     * Posted by the repaint task when it finishes, whether or not it painted.
     */
    private val afterTextureUpdated: ThreadUtils.MainThreadRunnable = object : ThreadUtils.MainThreadRunnable {
        @MainThread
        override fun run() {
            render()
            // Cleared before calling refreshTexture so a request made during that refresh sets it
            // again.
            if (wantRefresh) {
                wantRefresh = false
                refreshTexture()
            }
        }
    }


    /**
     * Paints the background rect and the text at the canvas's current transform. The caller sets
     * the scale or matrix; the translate moves the text bounds to the origin, so bounds with left
     * -20 and top -30 shift everything by (20, 30).
     */
    @WorkerThread
    @Synchronized
    open fun drawText(canvas: Canvas, config: TextStickerConfig, workerSafe: TextInBoundsDrawer.WorkerSafe) {
        val paint = workerSafe.safePaint

        backgroundPaint.color = config.backgroundColor

        val realRect = workerSafe.obtainRealRectWithBounds()
        canvas.save()
        try {
            canvas.translate(-realRect.left, -realRect.top)
            canvas.drawRect(realRect, backgroundPaint)
            // The bounds are not needed once the background is drawn, so they go back to the pool
            // before the text is drawn.
            realRect.recycle()

            paint.color = config.color
            // Text is drawn with safePaint, whose color was set from config.color just above.
            workerSafe.draw(canvas, false)
        } finally {
            canvas.restore()
        }
    }

    /**
     * Posted by each preview frame so the main thread can check whether zoom changed the sticker's
     * screen size enough to repaint.
     */
    private val requestCacheReloading: ThreadUtils.MainThreadRunnable = object : ThreadUtils.MainThreadRunnable {
        @MainThread
        override fun run() {
            loadBitmapCache(false)
        }
    }

    /**
     * Repaints only when the screen size moved more than 128 px from the last request, or after a
     * reset. Example: last request 300x128; a 350-wide screen rect differs by 50 and keeps the
     * cache, while 450 differs by 150 and repaints at 450x128 after clamping to 128..2048.
     */
    @MainThread
    open fun loadBitmapCache(force: Boolean) {
        // Reads as (!force && needSetup) || headless: headless renderers never use this cache and
        // draw through the export path.
        if (!force && needSetup || isHeadlessRenderer()) {
            isCacheLoading = false
            return
        }

        val screenRect = obtainSpriteDestinationRect(imageToScreenUITransformation)
        val newSizeWidth = screenRect.width().roundToInt()
        val newSizeHeight = screenRect.height().roundToInt()

        if (force || !needSetup) {
            if (!isHeadlessRenderer()) {
                val cacheWidth = newSizeWidth.clamp(128, 2048).toInt()
                val cacheHeight = newSizeHeight.clamp(128, 2048).toInt()

                // Zero entries come from refreshTexture, glSetup or onRebound and force a repaint
                // whatever the size.
                val needReloadHard = lastRequestedCacheSize[0] == 0 || lastRequestedCacheSize[1] == 0
                val needReloadWidth = 128 < Math.abs(newSizeWidth - lastRequestedCacheSize[0])
                val needReloadHeight = 128 < Math.abs(newSizeHeight - lastRequestedCacheSize[1])

                if (needReloadHard || needReloadWidth || needReloadHeight) {
                    lastRequestedCacheSize[0] = cacheWidth
                    lastRequestedCacheSize[1] = cacheHeight

                    neededCacheSize[0] = cacheWidth
                    neededCacheSize[1] = cacheHeight

                    // The forced path runs synchronously so the texture is filled before
                    // afterGlSetupDone returns; otherwise the repaint runs on the task's thread.
                    if (force) {
                        loadPictureCacheTask.run()
                    } else {
                        loadPictureCacheTask()
                    }
                    screenRect.recycle()
                    return
                }
            }
        }
        // No repaint needed, so the loading flag set by refreshTexture is cleared here.
        screenRect.recycle()
        isCacheLoading = false
    }

    private val emojiImagePaint: Paint = Paint().apply { isFilterBitmap = true }

    /**
     * Written by the worker repaint or the export path, then uploaded and bound in onDrawLayer;
     * linear filtering smooths the scaled text.
     */
    private val glTexture: GlCanvasTexture by GlLayerBase.SetupInit {
        GlCanvasTexture().apply {
            setBehave(GLES20.GL_LINEAR)
        }
    }

    /**
     * Created through GlLayerBase.SetupInit like glTexture; onDrawLayer sets its shape and
     * background region each frame.
     */
    private val glLayerRect: GlLayerRect by GlLayerBase.SetupInit(::GlLayerRect)

    private val glProgramSticker: GlProgramStickerDraw by GlLayerBase.SetupInit(::GlProgramStickerDraw)

    @MainThread
    override fun onAttachedToUI(stateHandler: StateHandler) {
        super.onAttachedToUI(stateHandler)
        settings.addEventCallback(this)
    }

    @MainThread
    override fun onDetachedFromUI(stateHandler: StateHandler) {
        super.onDetachedFromUI(stateHandler)
        settings.removeEventCallback(this)
    }

    init {
        setWillDrawUi(true)

        // Caches the font asset on a sequenced background thread, then asks for a refresh on the
        // main thread; that refresh does nothing if setImageRect has not run yet.
        object : ThreadUtils.SequencedThreadRunnable("FontLoader_" + System.identityHashCode(this@TextGlLayer) + System.identityHashCode(null)) {
            @WorkerThread
            override fun run() {
                settings.stickerConfig.font.cacheExternalAsset()
                ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable {
                    @MainThread
                    override fun run() {
                        refreshTexture()
                    }
                })
            }
        }()
    }


    @WorkerThread
    override fun onDrawLayer(requested: Requested) {
        // Collects pooled rects and matrices so a single recycle releases them, including on the
        // early return.
        val mark = RecyclerMark.obtain()

        val isPreviewMode = requested.isPreviewMode && !isHeadlessRenderer()

        val readyRegion = requested.region
        // Text bounds in the requested transformation's units, not yet moved to the sticker
        // position.
        val fixTextRect = obtainSpriteDestinationRect(requested.transformation)

        mark.addAlsoRecyclable(fixTextRect)

        // When is not isInitialTextureRendered draw only when is export mode
        if (isInitialTextureRendered || !isPreviewMode) {
            // Crop fit rect in requested space, passed as the background texture region.
            val backGroundRect = transformSettings.obtainFitRect(requested.transformation)
            mark.addAlsoRecyclable(backGroundRect)


            // Image-space sprite matrix (translate, flip, rotate) followed by the requested
            // transformation, mapping the text rect into region coordinates.
            val transformation = obtainSpriteMatrix()
            mark.addAlsoRecyclable(transformation)

            transformation.postConcat(requested.transformation)

            if (isPreviewMode) {
                glLayerRect.setShape(fixTextRect, transformation, readyRegion)
                glLayerRect.setBackgroundTexture(fixTextRect, transformation, backGroundRect)
                // Every preview frame asks the main thread to check the cache size.
                ThreadUtils.runOnMainThread(requestCacheReloading)
            } else {
                val workerSafe = textDrawer.workerSafe
                // Brings the worker snapshot up to date before its bounds and paint are read.
                workerSafe.update()

                // Shape and background cover the whole region with no transform, because the text
                // is baked into the texture at its final place.
                glLayerRect.setShape(readyRegion, null, readyRegion)
                glLayerRect.setBackgroundTexture(readyRegion, null, backGroundRect)

                val renderCord = floatArrayOf(-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f)
                val cutCord = floatArrayOf(-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f)

                val renderTransformation = Transformation.transformationRecycler.obtainIn(mark)

                val realRect = workerSafe.obtainRealRectWithBounds()
                mark.addAlsoRecyclable(realRect)

                realRect.offset(-realRect.left, -realRect.top)

                // The corner arrays are overwritten here, so their initial values are never used.
                realRect.getEdges(renderCord, false)
                fixTextRect.getEdges(cutCord, false)

                // Maps text bounds onto fixTextRect's corners, applies the sprite matrix, then
                // shifts by the region's origin. Example: a region at (1000, 500) and a sticker
                // center mapped to (1200, 700) puts the text's center at texture pixel (200, 200).
                renderTransformation.setToCordsMapping(renderCord, cutCord)
                renderTransformation.postConcat(transformation)
                renderTransformation.postTranslate(-readyRegion.left, -readyRegion.top)


                // Paints only when the region is wider or taller than one pixel.
                if (readyRegion.width() > 1 || readyRegion.height() > 1) {
                    glTexture.setSize(readyRegion.width().roundToInt(), readyRegion.height().roundToInt())
                    glTexture.lockCanvas()?.let { canvas ->
                        try {
                            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                            canvas.matrix = renderTransformation


                            drawText(canvas, settings.stickerConfig, workerSafe)
                        } finally {
                            glTexture.unlock()
                        }
                    } ?: run {
                        // Can not export.
                        isIncomplete = true
                        // The final recycle is skipped by this return, so the mark is released
                        // here after isIncomplete is set.
                        mark.recycle()
                        return
                    }
                }
            }
            // Shader inputs normalized to the region: a 1000x500 region with a text rect centered
            // at (100, 50), sized 200x100, gives center (0.1, 0.1), width 0.2, height 0.2 and
            // aspect 2.
            val drawCenterX = fixTextRect.centerX() / readyRegion.width()
            val drawCenterY = fixTextRect.centerY() / readyRegion.height()
            val drawAspectRatio = readyRegion.width() / readyRegion.height()
            val drawWidth = fixTextRect.width() / readyRegion.width()
            val drawHeight = fixTextRect.height() / readyRegion.height()


            // On a failed upload the frame is marked incomplete and preview waits for a new
            // repaint before drawing again.
            if (!glTexture.updateTexture()) {
                isIncomplete = true
                isInitialTextureRendered = false
            } else {
                val shader = glProgramSticker

                shader.setProgramConfig(glTexture.isExternalTexture)
                val layerRect = glLayerRect

                layerRect.enable(shader)
                // Uniform locations are looked up once and kept on the shader; -1 marks one not
                // yet fetched.
                if (shader.u_image_handle == -1) {
                    shader.u_image_handle = shader.getUniform("u_image")
                }
                glTexture.bindTexture(shader.u_image_handle, GLES20.GL_TEXTURE0)


                // Settings without a color matrix get an identity ColorMatrix stored back, so
                // later frames reuse it.
                val colorMatrixValue = settings.colorMatrixValue
                        ?: ColorMatrix().also { settings.colorMatrixValue = it }


                // ColorMatrix holds 4 rows of 5 floats. The first four of each row fill a 4x4 GL
                // matrix, which GL reads column-major with transpose false, so each row becomes a
                // column. Entries 4, 9, 14 and 19 are offsets on a 0..255 scale, so 51 becomes
                // 0.2.
                val matrix = colorMatrixValue.array

                System.arraycopy(matrix, 0, shader.colorValues, 0, 4) // R in Matrix
                System.arraycopy(matrix, 5, shader.colorValues, 4, 4) // G in Matrix
                System.arraycopy(matrix, 10, shader.colorValues, 8, 4) // B in Matrix
                System.arraycopy(matrix, 15, shader.colorValues, 12, 4) // A in Matrix

                if (shader.u_colorMatrix_handle == -1) {
                    shader.u_colorMatrix_handle = shader.getUniform("u_colorMatrix")
                }
                GLES20.glUniformMatrix4fv(shader.u_colorMatrix_handle, 1, false, shader.colorValues, 0)


                val colorOffsetR = matrix[4] / 255f
                val colorOffsetG = matrix[9] / 255f
                val colorOffsetB = matrix[14] / 255f
                val colorOffsetA = matrix[19] / 255f

                if (shader.u_colorOffset_handle == -1) {
                    shader.u_colorOffset_handle = shader.getUniform("u_colorOffset")
                }
                GLES20.glUniform4f(shader.u_colorOffset_handle, colorOffsetR, colorOffsetG, colorOffsetB, colorOffsetA)


                if (shader.u_outsideLineColor_handle == -1) {
                    shader.u_outsideLineColor_handle = shader.getUniform("u_outsideLineColor")
                }
                // Color, aspect and rect passed here feed the shader's outside-line inputs; the
                // rect uses the normalized values computed above.
                GLES20.glUniform4fv(shader.u_outsideLineColor_handle, 1, OUTSIDE_COLOR_RGBA, 0)
                if (shader.u_outsideLineAspect_handle == -1) {
                    shader.u_outsideLineAspect_handle = shader.getUniform("u_outsideLineAspect")
                }
                GLES20.glUniform1f(shader.u_outsideLineAspect_handle, drawAspectRatio)
                if (shader.u_outsideRangeRect_handle == -1) {
                    shader.u_outsideRangeRect_handle = shader.getUniform("u_outsideRangeRect")
                }
                GLES20.glUniform4f(shader.u_outsideRangeRect_handle, drawCenterX, drawCenterY, drawWidth, drawHeight)

                // Four vertices as a triangle strip draw the quad set up by layerRect.enable.
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

                layerRect.disable()
            }
        }
        // Normal exit: releases everything added to the mark.
        mark.recycle()
    }

    @MainThread
    override fun onDrawUI(canvas: Canvas) {
        if (settings.isInEditMode) {
            val recyclerMark = RecyclerMark.obtain()
            snappingHelper.apply {

                val rect = obtainSpriteScreenBounds(false)
                recyclerMark.addAlsoRecyclable(rect)

                val rotatedRect = obtainSpriteScreenBounds(true)
                recyclerMark.addAlsoRecyclable(rotatedRect)
                val screenVector = obtainSpriteVector(imageToScreenUITransformation)
                recyclerMark.addAlsoRecyclable(screenVector)
                val visibleRect = showState.obtainVisibleImageRegion()
                recyclerMark.addAlsoRecyclable(visibleRect)

                canvas.save()
                canvas.clipRect(visibleRect)

                var posCenterX = 0f
                var posCenterY = 0f
                // Compares heights for the X guide too; the result decides which edge gets the
                // line when the sticker is not centered.
                val diffSnapLine = rotatedRect.height() - visibleRect.height() < 0f
                var boundLineExists = false
                if (isSnappedAtX) {
                    val posX = visibleRect.centerX()
                    val rotatedRectCenterX = rotatedRect.centerX()

                    // Within 1 px of the visible center the line goes through the sticker's
                    // center. Otherwise, with diffSnapLine true a sticker left of center gets the
                    // line on its left edge and one right of center on its right edge; with false
                    // the sides swap.
                    when {
                        Math.abs(rotatedRectCenterX - posX) <= 1f -> {
                            posCenterX = rotatedRect.centerX()
                        }
                        (rotatedRectCenterX < posX) == diffSnapLine -> {
                            posCenterX = rotatedRect.left
                            boundLineExists = true
                        }
                        (rotatedRectCenterX > posX) != diffSnapLine -> {
                            posCenterX = 0f
                            boundLineExists = false
                        }
                        else -> {
                            posCenterX = rotatedRect.right
                            boundLineExists = true
                        }
                    }

                    canvas.drawLine(posCenterX, visibleRect.top,
                                    posCenterX, visibleRect.bottom,
                                    posSnapLinePaint)
                }

                if (isSnappedAtY) {
                    val posY = visibleRect.centerY()


                    // Same test as diffSnapLine. True puts the line on the top edge for a sticker
                    // above center and the bottom edge below it; false swaps them.
                    val snapToTop = rotatedRect.height() - visibleRect.height() < 0f
                    val rotatedRectCenterY = rotatedRect.centerY()

                    when {
                        Math.abs(rotatedRectCenterY - posY) <= 1f -> {
                            posCenterY = rotatedRect.centerY()
                        }
                        (rotatedRectCenterY < posY) == snapToTop -> {
                            posCenterY = rotatedRect.top
                            boundLineExists = true
                        }
                        (rotatedRectCenterY > posY) == snapToTop -> {
                            posCenterY = rotatedRect.bottom
                            boundLineExists = true
                        }
                    }

                    canvas.drawLine(visibleRect.left, posCenterY,
                                    visibleRect.right, posCenterY,
                                    posSnapLinePaint)
                }
                // When a guide sits on an edge rather than the center, the rotated sticker outline
                // is drawn as well.
                if (boundLineExists) {
                    canvas.save()
                    canvas.rotate(screenVector.destinationRotation, rect.centerX(), rect.centerY())
                    canvas.drawRect(rect, boundingBoxSnapLinePaint)
                    canvas.restore()
                }

                if (isSnappedAtRotation) {
                    // A horizontal segment 20000 px long, rotated and moved to the sticker center,
                    // gives a guide through the sticker at its angle.
                    val points = floatArrayOf(-10000f, 0f, 10000f, 0f)

                    Transformation.obtain().apply {
                        postRotate(screenVector.destinationRotation)
                        postTranslate(screenVector.destinationPositionX, screenVector.destinationPositionY)
                        mapPoints(points)
                        recycle()
                    }

                    canvas.drawLine(points[0], points[1],
                                    points[2], points[3],
                                    rotationSnapLinePaint)
                }

                canvas.restore()
            }
            recyclerMark.recycle()

            updateUIElements()
            boundingBoxUIElement.draw(canvas)
        }
    }

    /**
     * Flips the sticker only when its flag differs from the image's, which keeps both in step.
     */
    fun onFlipImage(transformSettings: TransformSettings) {
        if (transformSettings.isHorizontalFlipped != settings.isHorizontalFlipped) settings.flipHorizontal()

    }

    @MainThread
    override fun onMotionEvent(motionEvent: TransformedMotionEvent) {
        val recyclerMark = RecyclerMark.obtain()
        if (settings.isInEditMode) {
            updateUIElements()


            // Screen transforms are refreshed on each event because zoom or pan may have changed
            // since the last one.
            startPos.updateTransformation(imageToScreenUITransformation,
                                          imageSize.width.toDouble(), imageSize.height.toDouble())

            formatPos.updateTransformation(imageToScreenUITransformation,
                                           imageSize.width.toDouble(), imageSize.height.toDouble())

            startAdjustWidth.updateTransformation(imageToScreenUITransformation,
                                                  imageSize.width.toDouble(), imageSize.height.toDouble())


            val rotatedRect = obtainSpriteScreenBounds(true)
            recyclerMark.addAlsoRecyclable(rotatedRect)

            val visibleRect = MultiRect.obtainIn(recyclerMark)
            showState.getVisibleImageRegion(imageToScreenUITransformation, visibleRect)


            if (motionEvent.isCheckpoint) {
                // Start values come from settings, so each move computes from the state at gesture
                // start.
                startPos.setRelativeSource(settings.stickerX.toDouble(),
                                           settings.stickerY.toDouble(),
                                           settings.stickerWidth.toDouble(),
                                           settings.stickerTextSize.toDouble(),
                                           settings.stickerRotation.toDouble()
                )

                // Check if use adjust
                val touchPosition = motionEvent.screenEvent.getPosition(0)
                // Touch position expressed in the bounding box's world vector so each handle can
                // measure its distance to it.
                val localToWorldTransformedVector = boundingBoxUIElement.obtainLocalToWorldTransformedVector()
                localToWorldTransformedVector.setDestinationPosition(touchPosition[0], touchPosition[1])

                // Nearest element, only taken when the touch is inside its tolerance
                val nearestElement = boundingBoxUIElement.elements.minByOrNull {
                    it.getTouchDistanceInPixel(localToWorldTransformedVector)
                }
                val clickInside = if (nearestElement != null && nearestElement.isTouchInsideTolerance(localToWorldTransformedVector)) {
                    nearestElement
                } else {
                    null
                }
                localToWorldTransformedVector.recycle()

                // The adjust handle changes the wrap width with the center fixed; EdgeUIElement
                // handles only fix the center; anything else is a free drag.
                if (clickInside != null && clickInside.id == AdjustableBoundingBoxUIElement.ELEMENT_ADJUST) {
                    isMotionToAdjustBoundingBox = true
                    isMotionWithFixedCenterPoint = true

                    // Setup values of adjust
                    val adjustVector = boundingBoxUIElement.obtainLocalToWorldTransformedVector()

                    // Places the vector at the handle's world position, keeping the rotation, to
                    // read the handle's screen position.
                    adjustVector.setSourcePositionRotation(clickInside.worldX,
                                                           clickInside.worldY,
                                                           adjustVector.sourceRotation)

                    startAdjustWidth.setDestination(adjustVector.destinationPositionX, adjustVector.destinationPositionY)
                    adjustVector.recycle()
                    // stickerWidth is relative to the short side: a short side of 1000 and a
                    // stickerWidth of 0.4 give a start radius of 400.
                    startAdjustWidth.setSourceRadius((startAdjustWidth.shortSide * settings.stickerWidth).toFloat())
                } else {
                    isMotionWithFixedCenterPoint = clickInside is EdgeUIElement
                    isMotionToAdjustBoundingBox = false
                }


                if (isMotionWithFixedCenterPoint) {
                    startFixedCenterPointX = startPos.destinationPositionX
                    startFixedCenterPointY = startPos.destinationPositionY

                    motionEvent.screenEvent.setFixedCenterPoint(startFixedCenterPointX, startFixedCenterPointY)
                }

                val transformDifference = motionEvent.screenEvent.obtainTransformDifference()
                recyclerMark.addAlsoRecyclable(transformDifference)
                val distance = transformDifference.distance

                // this done the snapping

                val x = with(snappingHelper) {
                    // Start values are mapped into the snap system here, and moves map results
                    // back with mapFromSnapSystem using the same snap points and range.
                    if (positionXSnapEnabled) VectorUtils.mapToSnapSystem(startPos.destinationPositionX, getSnapPointsX(visibleRect, rotatedRect), snapRangeInPixel, true)
                    else startPos.destinationPositionX
                }

                val y = with(snappingHelper) {
                    if (positionYSnapEnabled) VectorUtils.mapToSnapSystem(startPos.destinationPositionY, getSnapPointsY(visibleRect, rotatedRect), snapRangeInPixel, true)
                    else startPos.destinationPositionY
                }

                val rotation = with(snappingHelper) {
                    if (rotationSnapEnabled) {
                        var rotation = startPos.destinationRotation
                        // Brings rotation into [0, 360): -30 becomes 330 and 400 becomes 40.
                        if (rotation < 0) {
                            rotation += 360F
                        }
                        rotation = rotation.rem(360F)

                        // The angle snap range grows with finger distance through
                        // calcAngleSnapDistance but never exceeds 20 degrees.
                        VectorUtils.mapToSnapSystem(rotation, sortedRotationSnappingPoints, Math.min(VectorUtils.calcAngleSnapDistance(distance, snapRangeInPixel), 20f), false)
                    } else startPos.destinationRotation
                }

                startPos.setDestination(x, y, rotation = rotation)

                // Flags start cleared; only moves set them again.
                snappingHelper.isSnappedAtX = false
                snappingHelper.isSnappedAtY = false
                snappingHelper.isSnappedAtRotation = false

            } else if (motionEvent.isRelease) {

                snappingHelper.isSnappedAtX = false
                snappingHelper.isSnappedAtY = false
                snappingHelper.isSnappedAtRotation = false

            } else {
                // Reapplied on every move so the pivot stays at the sticker center.
                if (isMotionWithFixedCenterPoint) {
                    motionEvent.screenEvent.setFixedCenterPoint(startFixedCenterPointX, startFixedCenterPointY)
                }

                if (isMotionToAdjustBoundingBox) {
                    val difference = motionEvent.screenEvent.obtainTransformDifference()
                    val radius = startAdjustWidth.destinationRadius
                    val x = startAdjustWidth.destinationPositionX
                    val y = startAdjustWidth.destinationPositionY

                    var pointer = floatArrayOf(difference.startX, difference.startY)

                    // Angle from the handle to the first touch. Rotating the handle and the
                    // current touch about that touch by it turns their x distance into how far the
                    // finger moved along the handle's direction.
                    val angle = 180f - Math.toDegrees(Math.atan2((pointer[1] - y).toDouble(), (pointer[0] - x).toDouble())).toFloat()

                    pointer = floatArrayOf(x, y, difference.secondX, difference.secondY)
                    val matrix = Transformation.obtain()
                    matrix.setRotate(angle, difference.startX, difference.startY)
                    matrix.mapPoints(pointer)
                    matrix.recycle()

                    // is scale up it's to hard to control the rect
                    // So create here some minimum value's
                    val newRadius = (radius + (pointer[2] - pointer[0]) * 2f)
                    // Lower limit of one line height at the current text size, on the drawer's
                    // 1000-unit font scale: line height 1200 and text size 50 give 60 px.
                    val drawerRadius = textDrawer.lineHeight * startPos.sourceHeight / 1000f

                    formatPos.setDestinationRadius(max(newRadius, drawerRadius))
                    // Stored relative to the short side, then updateDrawerWidth rewraps the text
                    // at the new width.
                    settings.stickerWidth = formatPos.sourceRadius / formatPos.shortSide
                    difference.recycle()
                    updateDrawerWidth()
                } else {
                    // Starts from the gesture-start screen values and applies the total change
                    // since the checkpoint.
                    formatPos.setDestination(startPos.destinationPositionX, startPos.destinationPositionY,
                                             startPos.destinationWidth, startPos.destinationHeight,
                                             startPos.destinationRotation)

                    val transformDifference = motionEvent.screenEvent.obtainTransformDifference()
                    recyclerMark.addAlsoRecyclable(transformDifference)

                    formatPos.setDestinationPositionOffset(transformDifference.xDiff, transformDifference.yDiff)

                    formatPos.destinationWidth *= transformDifference.scale
                    formatPos.destinationHeight *= transformDifference.scale

                    // Adds the rotation change, then snaps the result to the nearest rotation
                    // point in range.
                    formatPos.updateRotation { angleDiff -> angleDiff + transformDifference.angleDiff }
                    formatPos.updateRotation { angleDegrees ->
                        with(snappingHelper) {
                            if (rotationSnapEnabled) {
                                var rot = angleDegrees
                                if (rot < 0) {
                                    rot += 360F
                                }
                                rot = rot.rem(360F)
                                val distance = transformDifference.distance
                                val isMultiTouch = motionEvent.pointerCount > 1 || isMotionWithFixedCenterPoint

                                rot = VectorUtils.mapFromSnapSystem(rot, sortedRotationSnappingPoints, min(VectorUtils.calcAngleSnapDistance(distance, snapRangeInPixel), 20f), false, null)
                                // The rotation guide shows only for multi-finger or center-fixed
                                // gestures and only when the angle landed exactly on a snap point.
                                isSnappedAtRotation = isMultiTouch && sortedRotationSnappingPoints.any { rot == it }
                                rot
                            } else angleDegrees
                        }
                    }

                    // Snap
                    formatPos.updatePositionX { x ->
                        with(snappingHelper) {
                            if (positionXSnapEnabled) {
                                val bool = VectorUtils.mapFromSnapSystem(x, getSnapPointsX(visibleRect, rotatedRect), snapRangeInPixel, true, isSnappedResult)
                                isSnappedAtX = isSnappedResult[0]
                                bool
                            } else x
                        }
                    }

                    formatPos.updatePositionY { y ->
                        with(snappingHelper) {
                            if (positionYSnapEnabled) {
                                val bool = VectorUtils.mapFromSnapSystem(y, getSnapPointsY(visibleRect, rotatedRect), snapRangeInPixel, true, isSnappedResult)
                                isSnappedAtY = isSnappedResult[0]
                                bool
                            } else y
                        }
                    }

                    // Keeps the sticker center inside the visible image region.
                    formatPos.setDestinationPosition(MathUtils.clamp(formatPos.destinationPositionX, visibleRect.left, visibleRect.right),
                                                     MathUtils.clamp(formatPos.destinationPositionY, visibleRect.top, visibleRect.bottom))

                    // Turns screen results back into relative values: position by source context
                    // size, text size and width by the short side.
                    settings.setPosition(
                            /* newPositionX = */ formatPos.sourcePosition[0] / formatPos.sourceContextWidth,
                            /* newPositionY = */ formatPos.sourcePosition[1] / formatPos.sourceContextHeight,
                            /* rotation = */ formatPos.sourceRotation,
                            /* newStickerTextSize = */ formatPos.sourceHeight / formatPos.shortSide,
                            /* newStickerWidth = */ formatPos.sourceWidth / formatPos.shortSide
                                        )
                }
            }
            render()
        }
        recyclerMark.recycle()
    }

    /**
     * Zeroes the last requested size so the next loadBitmapCache repaints, then redraws.
     */
    override fun onRebound() {
        isCacheLoading = false
        lastRequestedCacheSize[0] = 0
        lastRequestedCacheSize[1] = 0

        render()
    }

    @MainThread
    open fun refreshTexture(force: Boolean = false) {
        if (!isInitialInfoLoaded) {
            return
        }
        if (isCacheLoading && !force) {
            wantRefresh = true
        } else {
            isCacheLoading = true
            // Zeroing forces loadBitmapCache to repaint.
            lastRequestedCacheSize[0] = 0
            lastRequestedCacheSize[1] = 0

            val paint = textDrawer.paint
            // Compared before assigning so a new font or text can be detected.
            val newFont = paint.typeface != config.typeface
            val newText = textDrawer.text != config.text

            paint.textAlign = config.align

            if (newFont || newText) {
                paint.typeface = config.typeface
                textDrawer.fontMetrics = null
                textDrawer.invalidateSize(BOUNDING_BOX_WIDTH_AUTO_FIT)
                textDrawer.text = config.text
                textDrawer.invalidateSize(BOUNDING_BOX_WIDTH_AUTO_FIT)


                // With auto-fit on, new text or font shrinks the box to fit; otherwise the stored
                // width is kept.
                if (BOUNDING_BOX_WIDTH_AUTO_FIT) {
                    setFitSize()
                } else {
                    updateDrawerWidth()
                }
            } else {
                // A negative stickerWidth means no width has been chosen yet, so it is fitted.
                if (settings.stickerWidth < 0) {
                    setFitSize()
                } else {
                    updateDrawerWidth()
                }
            }

            // The worker must see the new layout before loadBitmapCache starts a repaint that
            // reads workerSafe.
            textDrawer.pushStateToWorker()
            loadBitmapCache(force)

            render()
        }
    }


    @MainThread
    fun setFitSize() {
        val screenSpriteVector = obtainSpriteVector(imageToScreenUITransformation)
        formatPos.updateTransformation(imageToScreenUITransformation,
                                       imageSize.width.toDouble(), imageSize.height.toDouble())

        val visibleRect = showState.obtainVisibleImageRegion()
        val fontRatio = screenSpriteVector.sourceHeight / 1000f

        formatPos.apply {
            // Screen scale when not rotated
            textDrawer.also {
                it.width = Math.min(it.calculateFitSize(), (visibleRect.width() / fontRatio).roundToInt())

                setSourceRadius(it.width * fontRatio)
            }
        }
        visibleRect.recycle()
        settings.stickerWidth = formatPos.sourceRadius / formatPos.shortSide

        screenSpriteVector.recycle()
    }

    @MainThread
    override fun setImageRect(rect: Rect) {
        imageToScreenUITransformation = showState.obtainWorldTransformation()

        // The next imageSize read fetches the source size again.
        imageDataIsInvalid = true

        // setup TextDrawer
        settings.stickerConfig.let { config ->
            val paint = textDrawer.paint
            paint.typeface = config.typeface
            paint.textAlign = config.align

            textDrawer.text = config.text
            textDrawer.fontMetrics = null
            textDrawer.paint = paint
            textDrawer.invalidateSize(false)
        }

        // Stickers with a stored position only rewrap; new ones are centered on the visible
        // region.
        if (settings.hasInitialPosition) {
            updateDrawerWidth()
        } else {
            val recyclerMark = RecyclerMark.obtain()

            val screenSpriteVector = obtainSpriteVector(imageToScreenUITransformation)
            recyclerMark.addAlsoRecyclable(screenSpriteVector)

            val visibleRect = showState.obtainVisibleImageRegion()
            recyclerMark.addAlsoRecyclable(visibleRect)

            // On a visible region of 1080x1920 the start width is 810 px and the text size 54 px.
            screenSpriteVector.setDestination(
                /* x = */ visibleRect.centerX(),
                /* y = */ visibleRect.centerY(),
                /* startRadius = */ 0.75f * min(visibleRect.width(), visibleRect.height()),
                /* textSize = */ 0.05f * min(visibleRect.width(), visibleRect.height()),
                /* rotation = */ 0f
                                             )

            settings.setPosition(
                    /* newPositionX = */ screenSpriteVector.sourcePosition[0] / screenSpriteVector.sourceContextWidth,
                    /* newPositionY = */ screenSpriteVector.sourcePosition[1] / screenSpriteVector.sourceContextHeight,
                    /* rotation = */ screenSpriteVector.sourceRotation,
                    /* newStickerTextSize = */ screenSpriteVector.sourceHeight / screenSpriteVector.shortSide,
                    /* newStickerWidth = */ screenSpriteVector.sourceWidth / screenSpriteVector.shortSide
                                        )
            if (transformSettings.isHorizontalFlipped != settings.isHorizontalFlipped) {
                // Runs when the horizontal flip state differs, and flips the settings horizontally.
                settings.flipHorizontal()
            }
            // Shrinks the default width to the text's fit size.
            setFitSize()
            recyclerMark.recycle()
        }

        textDrawer.pushStateToWorker()
        refreshTexture()

        // On the first call the refreshTexture above returned early because this flag was still
        // false; glSetup can succeed only from here, and afterGlSetupDone then forces the first
        // repaint.
        isInitialInfoLoaded = true

        render()
    }

    @MainThread
    fun updateDrawerWidth() {
        val screenSpriteVector = obtainSpriteVector(imageToScreenUITransformation)
        textDrawer.also {
            it.width = (screenSpriteVector.sourceWidth * 1000 / screenSpriteVector.sourceHeight).roundToInt()
            it.calculateStops()
        }
        screenSpriteVector.recycle()
    }

    @MainThread
    override fun doRespondOnClick(motionEvent: TransformedMotionEvent): Boolean {
        val recyclerMark = RecyclerMark.obtain()
        val destinationRect = obtainSpriteDestinationRect(imageToScreenUITransformation)
        destinationRect.addMargin(uiDensity * 10f)

        recyclerMark.addAlsoRecyclable(destinationRect)

        val destinationMatrix = obtainSpriteMatrix()
        destinationMatrix.postConcat(imageToScreenUITransformation)
        recyclerMark.addAlsoRecyclable(destinationMatrix)

        val vector = TransformedVector.obtain()
        val contains = try {
            vector.updateTransformation(destinationMatrix, 1.0, 1.0)
            vector.setDestination(
                /* x = */ motionEvent.event.getX(0),
                /* y = */ motionEvent.event.getY(0),
                /* width = */ 0f,
                /* height = */ Float.NaN,
                /* rotation = */ 0f,
                                 )
            destinationRect.contains(vector.sourcePositionX, vector.sourcePositionY)
        } finally {
            vector.recycle()
        }

        recyclerMark.recycle()
        return contains
    }

    /**
     * Moves the bounding box handles to the sticker's screen position and rotation, then sizes
     * them to the sticker's text rect.
     */
    fun updateUIElements() {
        obtainSpriteDestinationRect(imageToScreenUITransformation)

        val screenSpriteVector = TransformedVector.obtain()
        screenSpriteVector.updateTransformation(imageToScreenUITransformation,
                                                imageSize.width.toDouble(), imageSize.height.toDouble())

        screenSpriteVector.setRelativeSource(settings.stickerX.toDouble(),
                                             settings.stickerY.toDouble(),
                                             settings.stickerWidth.toDouble(),
                                             settings.stickerTextSize.toDouble(),
                                             settings.stickerRotation.toDouble()
        )

        val unusedRect = MultiRect.obtain()

        boundingBoxUIElement.run {


            setWorldTransformation(imageToScreenUITransformation)

            setPos(
                /* x = */ screenSpriteVector.sourcePositionX,
                /* y = */ screenSpriteVector.sourcePositionY
                  )

            setRotation(screenSpriteVector.sourceRotation)
        }

        unusedRect.recycle()

        val screenSpriteDestinationRect = obtainSpriteDestinationRect(imageToScreenUITransformation)
        boundingBoxUIElement.updateSize(screenSpriteDestinationRect)
        screenSpriteDestinationRect.recycle()

        screenSpriteVector.recycle()
    }

    @AnyThread
    open fun obtainSpriteScreenBounds(consiterRotation: Boolean): MultiRect {
        val vector = obtainSpriteVector(imageToScreenUITransformation)

        val boundingBox = obtainRealBounds()
        val fontHeightToRectFactor = vector.destinationHeight / 1000f
        // With bounds starting at 0, shifting by half the right and bottom centers them on the
        // origin.
        boundingBox.offset(-boundingBox.right / 2f, -boundingBox.bottom / 2f)
        // The margin is one fifth of a line height in drawer units, added before scaling.
        val margin = textDrawer.lineHeight / 5f
        boundingBox.addMargin(margin)
        boundingBox.scaleSize(fontHeightToRectFactor)
        // Re-centers on the origin before the transformation moves it to the sticker position.
        boundingBox.offset(-boundingBox.centerX(), -boundingBox.centerY())

        val transformation = Transformation.obtain()

        transformation.postTranslate(vector.destinationPositionX, vector.destinationPositionY)
        if (settings.isHorizontalFlipped) {
            transformation.postScale(-1f, 1f, vector.destinationPositionX, vector.destinationPositionY)
        }

        if (consiterRotation) {
            transformation.postRotate(vector.destinationRotation, vector.destinationPositionX, vector.destinationPositionY)
        }
        transformation.mapRect(boundingBox)

        transformation.recycle()
        vector.recycle()

        return boundingBox
    }

    @AnyThread
    open fun obtainSpriteDestinationRect(transformation: Transformation): MultiRect {

        val spriteVector = obtainSpriteVector(transformation)

        val fontHeightToRectFactor = spriteVector.sourceHeight / 1000f

        val boundingBox = obtainRealBounds()
        boundingBox.offset(-boundingBox.right / 2f, -boundingBox.bottom / 2f)

        boundingBox.addMargin(textDrawer.lineHeight / 5f)
        boundingBox.scaleSize(fontHeightToRectFactor)

        spriteVector.recycle()

        return boundingBox
    }

    /**
     * Returns a pooled vector filled from the relative settings; callers must recycle it.
     * obtainSpriteMatrix passes null and reads only the source values.
     */
    open fun obtainSpriteVector(transformation: Transformation?): TransformedVector {

        val spriteVector = TransformedVector.obtain()
        spriteVector.updateTransformation(transformation,
                                          imageSize.width.toDouble(), imageSize.height.toDouble())

        spriteVector.setRelativeSource(settings.stickerX.toDouble(),
                                       settings.stickerY.toDouble(),
                                       settings.stickerWidth.toDouble(),
                                       settings.stickerTextSize.toDouble(),
                                       settings.stickerRotation.toDouble())

        return spriteVector
    }


    @AnyThread
    open fun obtainSpriteMatrix(): Transformation {
        val spriteVector = obtainSpriteVector(null)
        val transformation = Transformation.obtain()
        transformation.postTranslate(spriteVector.sourcePositionX, spriteVector.sourcePositionY)

        if (settings.isHorizontalFlipped) {
            transformation.postScale(-1f, 1f, spriteVector.sourcePositionX, spriteVector.sourcePositionY)
        }

        transformation.postRotate(spriteVector.sourceRotation, spriteVector.sourcePositionX, spriteVector.sourcePositionY)
        spriteVector.recycle()
        return transformation
    }

    /**
     * The UI thread reads the main drawer; any other thread reads the worker snapshot's bounds.
     */
    fun obtainRealBounds(): MultiRect {
        return if (ThreadUtils.thisIsUiThread()) {
            MultiRect.obtain().also { textDrawer.getRealBounds(it) }
        } else {
            val workerSafe = textDrawer.workerSafe
            MultiRect.obtain().also { it.set(workerSafe.safeBounds) }
        }
    }

    @AnyThread
    override fun isRelativeToCrop() = false

    /**
     * Ignored before GL setup. Config, bounding box and revert events rebuild the texture; color
     * filter, placement, edit mode and position only redraw.
     */
    override fun onStateChangeEvent(state: String) {
        if (!needSetup) {
            when (state) {
                "TextLayerSettings.CONFIG",
                "TextLayerSettings.BOUNDING_BOX",
                "TextLayerSettings.STATE_REVERTED", -> {
                    refreshTexture()
                }
                "TextLayerSettings.COLOR_FILTER",
                "TextLayerSettings.PLACEMENT_INVALID",
                "TextLayerSettings.EDIT_MODE",
                "TextLayerSettings.POSITION", -> {
                    render()
                }
                else -> return
            }
        }
    }

    @MainThread
    override fun onWorldTransformationChanged(showState: EditorShowState) {
        super.onWorldTransformationChanged(showState)
    }


    /**
     * Mutable JvmField settings shared by all instances. The snapping values are read when a layer
     * is created, so changes reach only layers created afterwards; BOUNDING_BOX_WIDTH_AUTO_FIT is
     * read on each refresh.
     */
    companion object {
        @JvmField
        var BOUNDING_BOX_WIDTH_AUTO_FIT = true
        /**
         * RGBA in 0..1, passed to the shader's outside-line color uniform.
         */
        @JvmField
        var OUTSIDE_COLOR_RGBA = floatArrayOf(24f / 255f, 24f / 255f, 24f / 255f, 1f)

        @JvmField
        var SNAP_PADDING_TOP = 0.05f
        @JvmField
        var SNAP_PADDING_LEFT = 0.05f
        @JvmField
        var SNAP_PADDING_RIGHT = 0.05f
        @JvmField
        var SNAP_PADDING_BOTTOM = 0.05f
        @JvmField
        var SNAP_TO_VERTICAL_CENTER = true
        @JvmField
        var SNAP_TO_HORIZONTAL_CENTER = true
        @JvmField
        var SNAP_RANGE_IN_DP = 10f

        /**
         * Rotations are brought into [0, 360) before snapping, so both 0 and 360 are listed to
         * catch angles near either end.
         */
        @JvmField
        var SORTED_ROTATION_SNAP_POINTS = floatArrayOf(0f, 45f, 90f, 135f, 180f, 225f, 270f, 315f, 360f)

    }

}
