/*
 * Base RelativeLayout for editor UI that resolves the editor's StateHandler and the display
 * density during construction and is registered with the handler's native events processor only
 * while attached to a window.
 */
package ly.img.android.pesdk.backend.views.abstracts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerContext;

@SuppressWarnings("WeakerAccess")
public abstract class ImgLyUIRelativeContainer extends RelativeLayout implements StateHandlerContext {
    public StateHandler stateHandler = null;
    /**
     * Density scale from the view's display metrics, i.e. pixels per density-independent pixel;
     * e.g. at 2.0, 8 dp comes to 16 px.
     */
    public float uiDensity;

    @Override
    public StateHandler getStateHandler() {
        if (stateHandler == null) {
            try {
                // In the layout editor's preview a new handler is created instead of searching the
                // context; the result is cached in the field.
                if (isInEditMode()) {
                    stateHandler = new StateHandler(getContext());
                } else {
                    stateHandler = StateHandler.findInViewContext(getContext());
                }
            } catch (StateHandler.StateHandlerNotFoundException e) {
                // A missing handler is rethrown unchecked, so construction fails at once rather
                // than leaving the field null.
                throw new RuntimeException(e);
            }
        }
        return stateHandler;
    }

    public ImgLyUIRelativeContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgLyUIRelativeContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stateHandler = this.getStateHandler();

        uiDensity = getResources().getDisplayMetrics().density;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while attached; the detach callback unregisters.
        stateHandler.nativeEventsProcessor.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stateHandler.nativeEventsProcessor.unregister(this);
    }
}
