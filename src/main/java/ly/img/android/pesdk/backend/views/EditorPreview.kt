package ly.img.android.pesdk.backend.views

import android.content.Context
import android.util.AttributeSet

/**
 * EditorPreview is a GlGround that automatically sets the show state to ready
 * and reports its on-screen bounds as the real stage rect whenever its size changes.
 *
 * @see ly.img.android.pesdk.backend.model.state.EditorShowState
 *
 * @param context Related Context to this view, Usually the containing Activity.
 * @param attrs The attributes of the XML tag that is inflating the view.
 */
class EditorPreview(context: Context, attrs: AttributeSet?) : GlGround(context, attrs, 0) {

    /**
     * Marks the show state ready on construction, so the show state counts as ready as soon as
     * this view is created.
     */
    init {
        showState.isReady = true
        showState.dispatchEvent("EditorShowState.IS_READY", false)
    }

    /**
     * Screen position and size are published together on every size change, followed by a redraw
     * request.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val loc = IntArray(2)
        getLocationOnScreen(loc)
        // The rect is in screen coordinates, e.g. a 1080x1920 view at (0, 63) gives (0, 63, 1080,
        // 1983).
        showState.realStageRect.set(loc[0], loc[1], loc[0] + w, loc[1] + h)
        showState.dispatchEvent("EditorShowState.CHANGE_SIZE", false)
        showState.dispatchEvent("EditorShowState.PREVIEW_DIRTY", false)
    }
}
