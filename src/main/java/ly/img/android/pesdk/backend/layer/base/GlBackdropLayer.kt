package ly.img.android.pesdk.backend.layer.base

import android.opengl.GLES20
import androidx.annotation.CallSuper
import androidx.annotation.WorkerThread
import ly.img.android.opengl.canvas.GlObject
import ly.img.android.opengl.canvas.GlShape
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.Requested

/**
 * Abstract implementation of the Backdrop layer.
 *
 *
 * See [LayerI] for more information about the layer
 */
abstract class GlBackdropLayer

/**
 * Default constructor
 */
protected constructor(stateHandler: StateHandler)
    : GlLayerBase(stateHandler) {

    var fullStage: GlShape? = null
    var shapeDraw: GlProgramShapeDraw? = null

    // OpenGL part =============================================================================================
    /**
     * this object is actually no opengl object. it is used as a dummy object to detect
     * gl context destroy and recreate.
     *
     * @see GlBackdropLayer.glDrawLayer
     */
    var glContextDestroyDetectionDummy: GlObject? = null
    var needBlocksInit = true
    var needSetup = false


    /**
     * Will return true if the implementing Layer has content that need to be placed behind all other layers.
     *
     * @return true if a Backdrop layer is needed
     */
    abstract fun needBackdrop(): Boolean

    @CallSuper
    override fun glSetup(): Boolean {
        fullStage = GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, true)

        shapeDraw = GlProgramShapeDraw()
        return true
    }

    /**
     * Main drawing method of the Backdrop layer.
     *
     *
     * This function is called during every render cycle so that the layers are able to apply their requested changes.
     * If you use this method in a custom layer you are able to draw your custom content.
     *
     * @param requested      the renderRequest
     * @param layerSourceTex texture that is beneath this layers
     */
    abstract fun onDrawLayer(requested: Requested?, layerSourceTex: GlTexture?)

    @WorkerThread
    fun glDrawLayer(requested: Requested?, layerSourceTex: GlTexture?): Boolean {
        // Runs once per fresh GL context: the dummy object below sets this flag again when the
        // context is released or rebound, so every setup block is rebuilt for the new context.
        if (needBlocksInit) {
            needBlocksInit = false
            needSetup = true

            // Replacing the dummy drops the old one, so only the newest instance reports context
            // loss.
            glContextDestroyDetectionDummy = object : GlObject() {
                override fun onRelease() {
                    needBlocksInit = true
                    needSetup = true
                }

                override fun onRebound() {
                    super.onRebound()
                    needBlocksInit = true
                    needSetup = true
                }
            }
            // Setup blocks are filled here, on the GL thread; reading a block before this point
            // gives UNINITIALIZED_VALUE.
            for (setupBlock in setupBlocks) {
                setupBlock._value = setupBlock.initializer()
            }
        }

        // GL objects from a lost context cannot be reused, so the shape and program are recreated
        // before any draw.
        if (needSetup) {
            fullStage = GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, true)
            shapeDraw = GlProgramShapeDraw()
            needSetup = false
        }

        // Always true after the block above, so this method currently returns true on every call.
        if (!needSetup) {
            // Draw a texture over the whole viewport to the screen
            if (showState.hasCanvasMode(16) && layerSourceTex != null) {
                // The shape must be enabled with the program before the texture uniform is set and
                // the strip is drawn.
                fullStage!!.enable(shapeDraw!!)

                shapeDraw!!.setUniformImage(layerSourceTex)

                // Four vertices as a triangle strip cover the whole viewport.
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
                fullStage!!.disable()
            }
            // Subclass drawing runs after the source texture copy, so its content is drawn over
            // it.
            onDrawLayer(requested, layerSourceTex)

            return true
        }
        return false
    }
}
