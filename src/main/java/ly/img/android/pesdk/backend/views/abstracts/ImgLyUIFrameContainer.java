/*
 * Base FrameLayout for editor UI that resolves the editor's StateHandler when it is constructed
 * and is registered with the handler's native events processor only while attached to a window. On
 * attach, subclasses first get onAttachedToUI with the handler, then the view is registered;
 * overrides of the lifecycle methods must call super.
 */
package ly.img.android.pesdk.backend.views.abstracts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;

import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerContext;

public abstract class ImgLyUIFrameContainer extends FrameLayout implements StateHandlerContext {
    public StateHandler stateHandler;

    @Override
    public StateHandler getStateHandler() {
        // Resolves lazily and caches the result; in the layout editor's preview a new handler is
        // created instead of searching the context, and if the lookup fails the trace is printed
        // and null is returned.
        if (stateHandler == null) {
            if (isInEditMode()) {
                stateHandler = new StateHandler(getContext());
            } else {
                try {
                    stateHandler = StateHandler.findInViewContext(getContext());
                } catch (StateHandler.StateHandlerNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return stateHandler;
    }

    public ImgLyUIFrameContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgLyUIFrameContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Resolved in the constructor so the field is set before any attach or detach callback
        // reads it.
        stateHandler = getStateHandler();

        float uiDensity = getResources().getDisplayMetrics().density;

        EditorShowState editorShowState = stateHandler.getStateModel(EditorShowState.class);
    }

    @CallSuper
    public void onAttachedToUI(StateHandler stateHandler) {}

    @Override
    @CallSuper
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs before register, so setup a subclass does here is in place before this view is
        // registered for events.
        onAttachedToUI(stateHandler);
        stateHandler.nativeEventsProcessor.register(this);
    }

    @Override
    @CallSuper
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Matches the register in onAttachedToWindow, so a detached view stays out of event
        // dispatch.
        stateHandler.nativeEventsProcessor.unregister(this);
    }
}
