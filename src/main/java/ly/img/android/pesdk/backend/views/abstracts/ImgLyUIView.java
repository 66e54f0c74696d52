/*
 * Combines state-handler binding with a UI overlay toggle: the view resolves the StateHandler and
 * its EditorShowState at construction, and while attached tells the show state whether to use this
 * view's onDrawUI. The willDrawUi flag can be set at any time; setWillDrawUi passes it on at once
 * only while attached, and otherwise onAttachedToWindow applies the stored value. Detaching
 * unregisters from native events and turns the overlay off whatever the flag says.
 */
package ly.img.android.pesdk.backend.views.abstracts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.CallSuper;

import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerContext;
import ly.img.android.pesdk.backend.views.UIOverlayDrawer;

/**
 * Base view bound to the editor's state handler that can optionally draw a UI overlay.
 */
public abstract class ImgLyUIView extends View implements UIOverlayDrawer, StateHandlerContext {
    /**
     * Requested overlay state, kept while detached so the next attach can apply it.
     */
    public boolean willDrawUi = false;
    /**
     * Set by the attach and detach callbacks; decides whether setWillDrawUi updates the show state
     * immediately.
     */
    public boolean isAttached = false;

    public StateHandler stateHandler = null;

    @Override
    @AnyThread
    final public StateHandler getStateHandler() {
        // Same lazy lookup as the containers, but a failed lookup only prints the trace and leaves
        // the field null; the method is final, so subclasses cannot change how the handler is
        // found.
        if (stateHandler == null) {
            try {
                if (isInEditMode()) {
                    stateHandler = new StateHandler(getContext());
                } else {
                    stateHandler = StateHandler.findInViewContext(getContext());
                }
            } catch (StateHandler.StateHandlerNotFoundException e) {
                e.printStackTrace();
            }
        }
        return stateHandler;
    }

    public EditorShowState showState;
    public float uiDensity;

    public ImgLyUIView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgLyUIView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stateHandler = this.getStateHandler();
        // Fetches the show state through the handler just resolved, so that handler must be
        // non-null at this point.
        this.showState = stateHandler.getStateModel(EditorShowState.class);
        this.uiDensity = getResources().getDisplayMetrics().density;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @CallSuper
    public void onDrawUI(Canvas canvas) {
    }

    @Override
    @CallSuper
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
        // Sends the stored flag either way, so a value set before attach takes effect now.
        if (willDrawUi) {
            showState.enableUiDrawback(this);
        } else {
            showState.disableUiDrawback(this);
        }
        stateHandler.nativeEventsProcessor.register(this);
    }

    @Override
    @CallSuper
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
        stateHandler.nativeEventsProcessor.unregister(this);
        // Turns the overlay off after unregistering; willDrawUi keeps its value for a later
        // reattach.
        showState.disableUiDrawback(this);
    }

    /**
     * Enables or disables drawing of the UI overlay through {@link #onDrawUI(Canvas)}.
     *
     * @param willDrawUi set false to disable the {@link #onDrawUI(Canvas)}, true to enable
     */
    public void setWillDrawUi(boolean willDrawUi) {
        this.willDrawUi = willDrawUi;
        // While detached only the field changes; onAttachedToWindow pushes it to the show state
        // later.
        if (isAttached) {
            if (willDrawUi) {
                showState.enableUiDrawback(this);
            } else {
                showState.disableUiDrawback(this);
            }
        }
    }
}
