/*
 * A root layout that swallows touch input while an export or a data load is running. It registers
 * with the StateHandler's nativeEventsProcessor on attach and unregisters on detach; if no
 * StateHandler is found in the context the stack trace is printed and the view stays unregistered.
 * Each state callback sets the enabled flag from its own condition only, so the latest callback
 * wins: if an export ends while loading still runs, the view becomes enabled.
 */
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.MainThread;

import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * This view consumes all touch events on a {@link ProgressState#isExportRunning()} state
 */
@SuppressWarnings("WeakerAccess")
public class EditorRootView extends RelativeLayout {

  public EditorRootView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public EditorRootView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    setEnabled(true);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    try {
      StateHandler stateHandler = StateHandler.findInViewContext(getContext());
      stateHandler.nativeEventsProcessor.register(this);
    } catch (StateHandler.StateHandlerNotFoundException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDetachedFromWindow() {
    try {
      StateHandler stateHandler = StateHandler.findInViewContext(getContext());
      stateHandler.nativeEventsProcessor.unregister(this);
    } catch (StateHandler.StateHandlerNotFoundException e) {
      e.printStackTrace();
    }
    super.onDetachedFromWindow();
  }

  @SuppressWarnings("unused")
  @MainThread
  public void onExportStateChanged(ProgressState progressModel) {
    // Disabled while an export runs, enabled again once it stops.
    setEnabled(!progressModel.isExportRunning());
  }

  @SuppressWarnings("unused")
  @MainThread
  public void onLoadingDataStateChanged(ProgressState progressModel) {
    // Disabled while data is loading, enabled again once loading stops.
    setEnabled(!progressModel.loadingDataRunning.get());
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // While disabled this returns true without calling super, so the event is consumed here and
    // goes nowhere else.
    return !isEnabled() || super.onTouchEvent(event);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // While disabled interception returns true, so children receive no touch events until the view
    // is enabled again.
    return !isEnabled() || super.onTouchEvent(event);
  }

}
