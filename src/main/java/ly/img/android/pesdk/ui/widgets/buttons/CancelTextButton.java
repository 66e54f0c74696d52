package ly.img.android.pesdk.ui.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import be.garvevel.mobile.R;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

/**
 * This view is a text button that cancels the current tool panel.
 * <p>
 * It uses the {@link UiStateMenu} to send an action to go back to the main tool panel
 * or, when the main menu is shown, to close the whole editor.
 */
public class CancelTextButton extends TextView implements View.OnClickListener {

  /**
   * Reference to the menu state, available while attached to the window
   */
  public UiStateMenu uiStateMenu;

  /**
   * Resource id of the cancel text
   */
  public int cancelText = R.string.pesdk_editor_cancel;

  /**
   * Constructor
   *
   * @param context see Android documentation
   * @param attrs   see Android documentation
   */
  public CancelTextButton(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    setText(R.string.pesdk_editor_cancel);
    setOnClickListener(this);
  }

  /**
   * Constructor
   *
   * @param context      see Android documentation
   * @param attrs        see Android documentation
   * @param defStyleAttr see Android documentation
   */
  public CancelTextButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    setText(R.string.pesdk_editor_cancel);
    setOnClickListener(this);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    try {
      // Throws when the context holds no state handler; the error is only logged and the button
      // stays inert.
      StateHandler stateHandler = StateHandler.findInViewContext(getContext());
      stateHandler.nativeEventsProcessor.register(this);
      uiStateMenu = stateHandler.getStateModel(UiStateMenu.class);
    } catch (StateHandler.StateHandlerNotFoundException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onClick(View v) {
    // Stays null before attach, after detach, or when no state handler was found, so clicks then
    // do nothing.
    if (uiStateMenu != null) {
      // The main menu has no parent panel to return to, so a click there closes the editor; on any
      // other panel it cancels back.
      if ("imgly_tool_mainmenu".equals(uiStateMenu.getCurrentPanelData().idWithoutVersion)) {
        uiStateMenu.notifyCloseClicked();
      } else {
        uiStateMenu.notifyCancelClicked();
      }
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    try {
      // Unregisters from the same handler found on attach so it no longer receives events once off
      // screen.
      StateHandler.findInViewContext(getContext()).nativeEventsProcessor.unregister(this);
    } catch (StateHandler.StateHandlerNotFoundException e) {
      e.printStackTrace();
    }
    // Drops the state reference so a detached button cannot send menu actions.
    uiStateMenu = null;
  }
}
