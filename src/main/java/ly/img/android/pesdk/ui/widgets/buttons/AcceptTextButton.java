package ly.img.android.pesdk.ui.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import be.garvevel.mobile.R;

import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

/** TextView widget that emits menu events when pressed. */
public class AcceptTextButton extends TextView implements OnClickListener {
  // region Variables
  /** Reference to the current UiStateMenu. */
  public UiStateMenu uiStateMenu;
  /** Resource id of the confirm string. */
  public int confirmText = R.string.pesdk_editor_accept;
  /** Resource id of the save string. */
  public int saveText = R.string.pesdk_editor_save;
  // endregion

  /**
   * Constructor that is called when inflating a view from XML.
   *
   * @param context The Context the view is running in, through which it can
   *                access the current theme, resources, etc.
   * @param attrs The attributes of the XML tag that is inflating the view.
   */
  public AcceptTextButton(final Context context, @Nullable final AttributeSet attrs) {
    super(context, attrs);
    // The save label is shown until the accessor's first tool update sets confirm or save.
    setText(R.string.pesdk_editor_save);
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
  public AcceptTextButton(final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    setText(R.string.pesdk_editor_save);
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

    // If no StateHandler is found, uiStateMenu stays null and the button does nothing.
    try {
      /** Get the current `StateHandler` instance and set the `uiStateMenu` and UiEventListener. */
      final StateHandler stateHandler = StateHandler.findInViewContext(getContext());
      // Registering subscribes this view to the events listed by its accessor.
      stateHandler.nativeEventsProcessor.register(this);
      // The callback and onClick read uiStateMenu and treat null as detached.
      uiStateMenu = stateHandler.getStateModel(UiStateMenu.class);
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
      // Events stop reaching the view once it leaves the window.
      stateHandler.nativeEventsProcessor.unregister(this);
    } catch (final StateHandler.StateHandlerNotFoundException e) {
      e.printStackTrace();
    }
    // Cleared after detach even if the StateHandler lookup fails.
    uiStateMenu = null;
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
    // Clicks are ignored while uiStateMenu is null.
    if (uiStateMenu != null) {
      // The main-menu panel means save; any other panel means accept for the open tool.
      if ("imgly_tool_mainmenu".equals(uiStateMenu.getCurrentPanelData().idWithoutVersion)) {
        /** Notify `uiStateMenu` that the `saveButton` was clicked. */
        uiStateMenu.notifySaveClicked();
      } else {
        /** Notify `uiStateMenu` that the `acceptButton` was clicked. */
        uiStateMenu.notifyAcceptClicked();
      }
    }
  }
}
