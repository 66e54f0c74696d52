package ly.img.android.pesdk.ui.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.MainThread;

import be.garvevel.mobile.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.widgets.AutoRotateImageSource;

/** AutoRotateImageSource widget that emits menu events when pressed. */
public class AcceptButton extends AutoRotateImageSource implements OnClickListener {
  // region Variables
  /** Reference to the current UiStateMenu. */
  public UiStateMenu settings;
  /** The ImageSource used for confirming the current tool panel. */
  public final ImageSource confirmIcon = ImageSource.create(R.drawable.imgly_icon_confirm);
  /** The ImageSource used for saving the image. */
  public final ImageSource saveIcon = ImageSource.create(R.drawable.imgly_icon_save_compat);
  // endregion

  /**
   * Constructor that is called when inflating a view from XML.
   *
   * @param context The Context the view is running in, through which it can
   *                access the current theme, resources, etc.
   * @param attrs The attributes of the XML tag that is inflating the view.
   */
  public AcceptButton(final Context context, final AttributeSet attrs) {
    // The save icon is the default until the first tool update changes it.
    super(context, attrs);
    /** Set the image to `saveIcon` and add a click listener. */
    setImageSource(saveIcon);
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
  public AcceptButton(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    /** Set the image to `saveIcon` and add a click listener. */
    setImageSource(saveIcon);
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

    // The lookup can fail when the view is not inside an editor context; in that case settings
    // stays null and clicks do nothing.
    try {
      /** Get the current `StateHandler` instance and set the `settings` and UiEventListener. */
      final StateHandler stateHandler = StateHandler.findInViewContext(getContext());
      // Registering makes the event accessor deliver state events to this view.
      stateHandler.nativeEventsProcessor.register(this);
      // Setting settings here lets the debounced callback and onClick act, because both check it
      // for null.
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
      // Unregistering stops event delivery to a view that is no longer shown.
      stateHandler.nativeEventsProcessor.unregister(this);
    } catch (final StateHandler.StateHandlerNotFoundException e) {
      e.printStackTrace();
    }
    // Cleared even when unregistering fails, so pending callbacks and clicks after detach do
    // nothing.
    settings = null;
  }

  /**
   * This method is called when the image decodes. When the image is broken it will change the
   * `View`'s `Visibility` to `INVISIBLE`.
   * @param loadState The `LoadState` to receive from.
   */
  @MainThread
  public void onImageBroken(final LoadState loadState) {
    /** Set the `Visibility` to `INVISIBLE` when `loadState`s `sourceType` is `BROKEN`. */
    setVisibility(loadState.sourceType == LoadState.SourceType.BROKEN ? INVISIBLE : VISIBLE);
  }

  /**
   * Called when a view has been clicked.
   * @param view The view that was clicked.
   */
  @Override
  public void onClick(final View view) {
    // A click while detached, or with no StateHandler found, is ignored.
    if (settings != null) {
      // The panel id decides what the click means: on the main menu it saves, elsewhere it accepts
      // the tool.
      if ("imgly_tool_mainmenu".equals(settings.getCurrentPanelData().idWithoutVersion)) {
        /** Notify `settings` that the `saveButton` was clicked. */
        settings.notifySaveClicked();
      } else {
        /** Notify `settings` that the `acceptButton` was clicked. */
        settings.notifyAcceptClicked();
      }
    }
  }
}
