/*
 * Base LinearLayout for editor UI that resolves the editor's StateHandler during construction and
 * is registered with the handler's native events processor only while attached to a window.
 */
package ly.img.android.pesdk.backend.views.abstracts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerContext;

public abstract class ImgLyUILinearContainer extends LinearLayout implements StateHandlerContext {
    public StateHandler stateHandler;

    @Override
    public StateHandler getStateHandler() {
        // Resolves lazily and caches the result; in the layout editor's preview a new handler is
        // created instead of searching the context.
        if (stateHandler == null) {
            try {
                if (isInEditMode()) {
                    stateHandler = new StateHandler(getContext());
                } else {
                    stateHandler = StateHandler.findInViewContext(getContext());
                }
            } catch (StateHandler.StateHandlerNotFoundException e) {
                // A missing handler is rethrown unchecked, so building this view outside a context
                // that holds a StateHandler fails in the constructor.
                throw new RuntimeException(e);
            }
        }
        return stateHandler;
    }

    public ImgLyUILinearContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgLyUILinearContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stateHandler = getStateHandler();

        float uiDensity = getResources().getDisplayMetrics().density;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Uses the handler resolved in the constructor; onDetachedFromWindow undoes this
        // registration.
        stateHandler.nativeEventsProcessor.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stateHandler.nativeEventsProcessor.unregister(this);
    }
}
