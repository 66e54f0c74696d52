package ly.img.android.pesdk.backend.layer.base

import android.graphics.Canvas
import androidx.annotation.AnyThread
import androidx.annotation.CallSuper
import androidx.annotation.Keep
import androidx.annotation.MainThread
import ly.img.android.Sdk
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerBindable
import ly.img.android.pesdk.backend.views.UIOverlayDrawer

/**
 * Abstract implementation of the Layer class.
 *
 *
 * See [LayerI] for more information about the layer
 *
 * @param stateHandler The {link StateHandler} of current settings model
 */
abstract class LayerBase
/**
 * Default constructor of Layer
 *
 * @param stateHandler The {link StateHandler} of current settings model
 */
@Keep constructor(@get:AnyThread override var stateHandler: StateHandler) : UIOverlayDrawer, LayerI, StateHandlerBindable {
    // Lazy so the state model is looked up only on first use, after the state handler is in place.
    val showState: EditorShowState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }


    var isEnabled = false
    var isAttached = false
    var willDrawUi = false
        set(value) {
            field = value
            if (isAttached) {
                if (value) {
                    showState.enableUiDrawback(this)
                } else {
                    showState.disableUiDrawback(this)
                }
            }
        }

    // Read once at construction; a later density change is not picked up.
    var uiDensity = Sdk.getResources().displayMetrics.density


    /**
     * Will called if a layer gets selected by the user
     */
    @MainThread
    @CallSuper
    override fun onActivated() {
        isEnabled = true
    }

    /**
     * Will called if a layer gets deselected by the user
     */
    @MainThread
    @CallSuper
    override fun onDeactivated() {
        isEnabled = false
    }

    /**
     * May be called if the viewport changed size.
     *
     * @param width  int the new width of the viewport
     * @param height int the new height of the viewport
     */
    override fun onSizeChanged(width: Int, height: Int) {
    }

    /**
     * Called after this object was attached to the StateHandler.
     */
    @CallSuper
    override fun onAttached(): Boolean {
        // Guards against attaching twice, so UI setup and listener registration happen at most
        // once per attach.
        if (!isAttached) {
            isAttached = true
            onAttachedToUI(stateHandler)
            // Registered after the UI setup, so events are not delivered to a half-attached layer.
            stateHandler.registerSettingsEventListener(this)
            return true
        }
        return false
    }

    /**
     * Called after this object was detached from the StateHandler.
     */
    @CallSuper
    override fun onDetached(): Boolean {
        // Mirrors onAttached: a layer that is not attached is left alone and false is returned.
        if (isAttached) {
            isAttached = false
            // Unregistered before the UI is torn down, so no event reaches the layer during
            // detach.
            stateHandler.nativeEventsProcessor.unregister(this)
            onDetachedFromUI(stateHandler)
            return true
        }
        return false
    }

    /**
     * Called after this object was attached to the stateHandler.
     *
     * @param stateHandler StateHandler of the current ui
     */
    @CallSuper
    @Keep
    open fun onAttachedToUI(stateHandler: StateHandler) {
        // Both branches are needed so the drawback registration matches willDrawUi even when it
        // was changed while detached.
        if (willDrawUi) {
            showState.enableUiDrawback(this)
        } else {
            showState.disableUiDrawback(this)
        }
    }

    /**
     * Called before this object was detached from the stateHandler.
     */
    @CallSuper
    @Keep
    open fun onDetachedFromUI(stateHandler: StateHandler) {
        showState.disableUiDrawback(this)
    }

    override fun onDrawUI(canvas: Canvas?) {
    }

    @AnyThread
    fun postInvalidateUi() {
        // Dispatched as an event instead of drawing directly, so any thread may call this.
        showState.dispatchEvent("EditorShowState.UI_OVERLAY_INVALID", false)
    }
}
