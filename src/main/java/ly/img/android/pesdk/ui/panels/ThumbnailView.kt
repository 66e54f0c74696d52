/*
 * Draws the current preview texture over the whole view and keeps redrawing while the view is
 * attached. Each frame clears to opaque black, draws the texture if there is one through a
 * full-viewport rectangle built from vertically flipped vertex data, and then posts the next
 * render.
 */
package ly.img.android.pesdk.ui.panels

import android.content.Context
import android.opengl.GLES20
import android.util.AttributeSet

import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.canvas.GlShape
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.pesdk.backend.operator.rox.RoxLoadOperation
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUITextureView

open class ThumbnailView : ImgLyUITextureView {

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)

    private val shape by SetupInit { GlRect(GlShape.FILL_VIEWPORT_VERTICES_DATA_VERTICAL_FLIPPED, true) }

    private val shapeDrawProgram by SetupInit { GlProgramShapeDraw() }

    override fun onDrawGl() {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        // Without a preview texture, the frame stays plain black.
        val texture = RoxLoadOperation.previewTexture
        texture?.apply {
            shapeDrawProgram.also {
                // The order is: set up the program, enable the shape with it, bind the image,
                // draw, then disable the shape.
                it.isUseDynamicInput = false
                shape.enable(it)
                it.setUniformImage(this)
            }.also {
                shape.draw()
                shape.disable()
            }
        }

        // Posting a new render from every frame keeps redrawing continuous. It stops once the view
        // is no longer attached.
        if (isAttached) {
            post { render() }
        }
    }


    override fun glSetup(): Boolean {
        // Nothing to set up here

        return true
    }
}
