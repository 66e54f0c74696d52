// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;

/** Shows the panel of the tool on top of the UiStateMenu's stack. */
public class ToolContainer extends FrameLayout {
    private AbstractToolPanel shownPanel;

    public ToolContainer(Context context) {
        this(context, null);
    }

    public ToolContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) return;
        try {
            StateHandler stateHandler = StateHandler.findInViewContext(getContext());
            stateHandler.registerSettingsEventListener(this);
            onToolStackChanged(stateHandler.getStateModel(UiStateMenu.class));
        } catch (StateHandler.StateHandlerNotFoundException e) {
            // not in an editor
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            StateHandler.findInViewContext(getContext()).unregisterSettingsEventListener(this);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            // not in an editor
        }
    }

    /** Shows the current tool; the panel that left the stack has taken its own view away. */
    @MainThread
    public void onToolStackChanged(UiStateMenu menuState) {
        AbstractToolPanel current = menuState.getCurrentTool();
        if (current == shownPanel) return;
        if (shownPanel != null && shownPanel.isAttached() && !menuState.getToolStack().isEmpty()) {
            boolean stillOpen = false;
            for (UiStateMenu.ToolStackItem item : menuState.getToolStack()) stillOpen |= item.panel == shownPanel;
            if (stillOpen) shownPanel.detach(false);
        }
        shownPanel = current;
        if (current != null && !current.isAttached()) current.attach(this);
    }
}
