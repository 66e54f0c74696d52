package ly.img.android.pesdk.ui.widgets.buttons;

import android.view.View;

import ly.img.android.events.$EventCall_UiStateMenu_ENTER_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_TOOL;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.TimeOutObject;

/** This class defines an event accessor that manages accessing `StateModels` and maintaining `add`ed references. */
@Deprecated
public class $CancelTextButton_EventAccessor extends $EventSet implements
  $EventCall_UiStateMenu_ENTER_TOOL.MainThread,
  $EventCall_UiStateMenu_LEAVE_TOOL.MainThread,
  $EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL.MainThread {

  /** A list of the names of all synchronous events. */
  public final static String[] synchronyEventNames = new String[]{
  };

  /** A list of the names of all events that will be called on the Main-Thread. */
  public final static String[] mainThreadEventNames = new String[]{
    "UiStateMenu.ENTER_TOOL",
    "UiStateMenu.LEAVE_TOOL",
    "UiStateMenu.LEAVE_AND_REVERT_TOOL"
  };

  /** A list of the names of all events that will be called on a worker thread. */
  public final static String[] workerThreadEventNames = new String[]{
  };

  /** An TimeOutObject that handles the cancelButton's visibility based on the current tool panel. */
  public TimeOutObject<CancelTextButton> onToolChanged = new TimeOutObject<>();

  /**
   * Text-button version of the cancel accessor, with the same rule: it is visible only when the
   * current tool is cancelable.
   */
  public $CancelTextButton_EventAccessor() {
    /** The listener to set. */
    onToolChanged.callback = new TimeOutObject.Callback() {
      @Override
      public void onTimeOut(Object reference) {
        CancelTextButton cancelButton = (CancelTextButton) reference;
        final AbstractToolPanel currentTool = cancelButton.uiStateMenu != null ? cancelButton.uiStateMenu.getCurrentTool() : null;
        // Skips the update when there is no menu or the tool is not attached, which happens during
        // detach and panel switches.
        if (currentTool != null && currentTool.isAttached()) {
          cancelButton.setVisibility(currentTool.isCancelable() ? View.VISIBLE : View.GONE);
        }
      }
    };
  }

  /**
   * This method is called by the event system on the main thread, when a `StateModel` event is emitted.
   *
   * @param reference The reference to the `StateSubscriber`, that subscribed to the `StateEvent`.
   * @param isYoungest Whether or not the current `StateSubscriber` is the youngest.
   */
  @Override
  public void $callEvent_UiStateMenu_ENTER_TOOL_MAIN_TREAD(Object reference, boolean isYoungest) {
    // The events share one timeout, so the last one within 30 decides when the update runs.
    onToolChanged.setTimeOut(30, (CancelTextButton) reference);
  }

  /**
   * This method is called by the event system on the main thread, when a `StateModel` event is emitted.
   *
   * @param reference The reference to the `StateSubscriber`, that subscribed to the `StateEvent`.
   * @param isYoungest Whether or not the current `StateSubscriber` is the youngest.
   */
  @Override
  public void $callEvent_UiStateMenu_LEAVE_TOOL_MAIN_TREAD(Object reference, boolean isYoungest) {
    onToolChanged.setTimeOut(30, (CancelTextButton) reference);
  }

  /**
   * This method is called by the event system on the main thread, when a `StateModel` event is emitted.
   *
   * @param reference The reference to the `StateSubscriber`, that subscribed to the `StateEvent`.
   * @param isYoungest Whether or not the current `StateSubscriber` is the youngest.
   */
  @Override
  public void $callEvent_UiStateMenu_LEAVE_AND_REVERT_TOOL_MAIN_TREAD(Object reference, boolean isYoungest) {
    onToolChanged.setTimeOut(30, (CancelTextButton) reference);
  }

  /**
   * This method will add a new `StateObject` to the internal list.
   *
   * @param reference The `StateObject` to add.
   */
  @Override
  public synchronized void add(Object reference) {
    /** The `StateObject` to add, represented as an Object. */
    final CancelTextButton object = (CancelTextButton) reference;
    /** Add `object` to `super`. */
    super.add(object);
    // Applies tool state raised before add on the main thread, because the callback touches views.
    if (initStates.contains("UiStateMenu.ENTER_TOOL")
             || initStates.contains("UiStateMenu.LEAVE_TOOL")
             || initStates.contains("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
      /** Run the `onToolChanged()` method on the main-thread. */
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          onToolChanged.setTimeOut(30, object);
        }
      });
    }
  }

  /**
   * This method will get all the names of all events that will be called on a worker thread.
   *
   * @return The names of all events that will be called on the Worker-Thread.
   */
  @Override
  public String[] getWorkerThreadEventNames() {
    return workerThreadEventNames;
  }

  /**
   * This method will get all the names of all events that will be called on the main-thread.
   *
   * @return The names of all events that will be called on the Main-Thread.
   */
  @Override
  public String[] getMainThreadEventNames() {
    return mainThreadEventNames;
  }

  /**
   * This method will get all the names of all synchronous events handled by the event accessor.
   *
   * @return The names of all synchronous events.
   */
  @Override
  public String[] getSynchronyEventNames() {
    return synchronyEventNames;
  }
}
