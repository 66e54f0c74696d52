package ly.img.android.pesdk.ui.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import be.garvevel.mobile.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.widgets.AutoRotateImageSource;

/** AutoRotateImageSource widget that emits menu events when pressed. */
public class CancelButton extends AutoRotateImageSource implements OnClickListener {
  // region Variables
  /** Reference to the current UiStateMenu. */
  public UiStateMenu settings;
  // endregion

  /**
   * Constructor that is called when inflating a view from XML.
   *
   * @param context The Context the view is running in, through which it can
   *                access the current theme, resources, etc.
   * @param attrs The attributes of the XML tag that is inflating the view.
   */
  public CancelButton(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    // A new ImageSource is created for each constructor call, and the icon stays the same for
    // every panel.
    setImageSource(ImageSource.create(R.drawable.imgly_icon_cancel));
    setOnClickListener(this);
  }

  /**
   * Constructor that is called when inflating a view from XML with a default style.
   *
   * @param context The Context the view is running in, through which it can
   *                access the current theme, resources, etc.
   * @param attrs The attributes of the XML tag that is inflating the view.
   * @param defStyle The default style to apply to this view. If 0, no style
   *        will be applied (beyond what is included in the theme). This may
   *        either be an attribute resource, whose value will be retrieved
   *        from the current theme, or an explicit style resource.
   */
  public CancelButton(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    setImageSource(ImageSource.create(R.drawable.imgly_icon_cancel));
    setOnClickListener(this);
  }

  /**
   * Called when the view is attached to a window.
   *
   * @see #onDetachedFromWindow()
   * @see #hasWindowFocus()
   */
  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // If the lookup fails, settings stays null and both clicks and updates do nothing.
    try {
      /** Get the current `StateHandler` instance and set the `settings` and UiEventListener. */
      final StateHandler stateHandler = StateHandler.findInViewContext(getContext());
      // Registering subscribes the view to the tool events its accessor handles.
      stateHandler.nativeEventsProcessor.register(this);
      settings = stateHandler.getStateModel(UiStateMenu.class);
    } catch (final StateHandler.StateHandlerNotFoundException e) {
      e.printStackTrace();

    }
  }

  /**
   * Called when the view is detached from a window.
   *
   * @see #onAttachedToWindow()
   */
  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    try {
      /** Get the current `StateHandler` instance and unset the UiEventListener. */
      final StateHandler stateHandler = StateHandler.findInViewContext(getContext());
      // Stops event delivery once the view is off screen.
      stateHandler.nativeEventsProcessor.unregister(this);
    } catch (final StateHandler.StateHandlerNotFoundException e) {
      e.printStackTrace();
    }
    // Cleared in every case, so stale callbacks after detach do nothing.
    settings = null;
  }

  /**
   * Called when a view has been clicked.
   * @param view The view that was clicked.
   */
  @Override
  public void onClick(final View view) {
    // Clicks are ignored when the view is detached or no handler was found.
    if (settings != null) {
      // On the main menu this button closes the editor; in a tool panel it cancels that tool.
      if ("imgly_tool_mainmenu".equals(settings.getCurrentPanelData().idWithoutVersion)) {
        /** Notify `settings` that the close button was clicked. */
        settings.notifyCloseClicked();
      } else {
        /** Notify `settings` that the cancel button was clicked. */
        settings.notifyCancelClicked();
      }
    }
  }
}
