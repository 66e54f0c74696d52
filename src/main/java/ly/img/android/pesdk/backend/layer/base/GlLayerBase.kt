package ly.img.android.pesdk.backend.layer.base

import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import kotlin.reflect.KProperty
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.TransformedMotionEvent

/**
 * Abstract implementation of the Graphic layer.
 *
 * See [LayerI] for more information about the layer
 */
abstract class GlLayerBase(stateHandler: StateHandler?) : LayerBase(stateHandler!!) {
    /**
     * Used to collect all init calls that need to be initialised if the GlContext is created.
     *
     * @see SetupInit
     */
    val setupBlocks = mutableListOf<SetupInit<*>>()

    /**
     * Transformation from image to screen UI coordinates.
     */
    var imageToScreenUITransformation: Transformation = showState.obtainWorldTransformation()

    /**
     * Flag indicates if there is a render request and render requests should be scheduled
     */
    @Volatile
    var renderIdle = true

    /**
     * Flag indicates that another render request was called during the render process
     */
    @Volatile
    var hasBusyRedrawRequest = false

    /**
     * Lazy property that will be true if there is no preview display
     */
    val isHeadlessRenderer: Boolean by lazy { showState.currentPreviewDisplay == null }

    @MainThread
    open fun onWorldTransformationChanged(showState: EditorShowState) {
        // The obtained transformation is copied into the held instance and then recycled, so it
        // must not be used after this point.
        val transformation = showState.obtainWorldTransformation()
        imageToScreenUITransformation.set(transformation)
        transformation.recycle()
    }

    @WorkerThread
    abstract fun glSetup(): Boolean

    /**
     * Requests another render cycle.
     */
    @AnyThread
    open fun render() {
        // Only one render request is dispatched until the main thread runs postIdle; later calls
        // are folded into a single redraw.
        if (renderIdle) {
            renderIdle = false
            if (willDrawUi) {
                postInvalidateUi()
            }
            // The preview is marked dirty on every accepted request, whether or not UI drawing is
            // enabled.
            showState.dispatchEvent("EditorShowState.PREVIEW_DIRTY", false)
            ThreadUtils.mainHandler.post(postIdle)
        } else {
            // Remembers that a request arrived while busy, so exactly one more render follows once
            // idle.
            hasBusyRedrawRequest = true
        }
    }

    /**
     * Posted to the main handler, so it runs after the requests already queued there; this caps
     * renders at about one per main loop pass.
     */
    val postIdle = object: ThreadUtils.MainThreadRunnable {
        override fun run() {
            renderIdle = true
            if (hasBusyRedrawRequest) {
                hasBusyRedrawRequest = false
                render()
            }
        }
    }

    override fun doRespondOnClick(event: TransformedMotionEvent?): Boolean {
        return false
    }

    @MainThread
    override fun onMotionEvent(event: TransformedMotionEvent?) {
    }

    /**
     * @see SetupInit
     */
    object UNINITIALIZED_VALUE

    /**
     * Holds a value created by [initializer], which is created again
     * whenever the GL context is set up again.
     */
    inner class SetupInit<T : Any>(var initializer: () -> T) {
        /**
         * Stays UNINITIALIZED_VALUE until the GL setup pass assigns it; the sentinel keeps a
         * never-initialised block distinct from a real value.
         */
        var _value: Any? = UNINITIALIZED_VALUE

        init {
            // Registration in the constructor means every block declared on the layer is rebuilt
            // on each GL setup without being listed by hand.
            setupBlocks.add(this)
        }

        @Suppress("UNCHECKED_CAST")
        fun getValue(property: KProperty<*>): T {
            // Unchecked cast: calling this before setup fails with a cast error, because the
            // sentinel is not a T.
            return _value as T
        }

        @Suppress("UNCHECKED_CAST")
        override fun toString(): String {
            return (_value as T).toString()
        }
    }
}
