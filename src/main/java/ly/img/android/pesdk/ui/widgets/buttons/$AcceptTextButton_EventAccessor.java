package ly.img.android.pesdk.ui.widgets.buttons;

import android.view.View;

import ly.img.android.events.$EventCall_LoadState_SOURCE_INFO;
import ly.img.android.events.$EventCall_UiStateMenu_ENTER_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_TOOL;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.TimeOutObject;

/** This class defines an event accessor that manages accessing `StateModels` and maintaining `add`ed references. */
@Deprecated
public class $AcceptTextButton_EventAccessor extends $EventSet implements
  $EventCall_LoadState_SOURCE_INFO.MainThread,
  $EventCall_UiStateMenu_ENTER_TOOL.MainThread,
  $EventCall_UiStateMenu_LEAVE_TOOL.MainThread,
  $EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL.MainThread {

  /** A list of the names of all synchronous events. */
  public final static String[] synchronyEventNames = new String[]{
  };

  /** A list of the names of all events that will be called on the Main-Thread. */
  public final static String[] mainThreadEventNames = new String[]{
    "LoadState.SOURCE_INFO",
    "UiStateMenu.ENTER_TOOL",
    "UiStateMenu.LEAVE_TOOL",
    "UiStateMenu.LEAVE_AND_REVERT_TOOL"
  };

  /** A list of the names of all events that will be called on a worker thread. */
  public final static String[] workerThreadEventNames = new String[]{
  };

  /** TimeOutObject that handles the `acceptButton`'s visibility and text based on the current tool panel. */
  public TimeOutObject<AcceptTextButton> onToolChanged = new TimeOutObject<>();

  /**
   * As in AcceptButton, visibility follows isAcceptable, while the label switches between save and
   * confirm.
   */
  public $AcceptTextButton_EventAccessor() {
    /** The listener to set. */
    onToolChanged.callback = new TimeOutObject.Callback() {
      @Override
      public void onTimeOut(Object reference) {
        AcceptTextButton acceptButton = (AcceptTextButton) reference;
        /** The reference to the current tool panel. */
        final AbstractToolPanel currentTool = acceptButton.uiStateMenu != null ? acceptButton.uiStateMenu.getCurrentTool() : null;
        // Without a menu or an attached tool nothing changes, so the button keeps its previous
        // visibility and text.
        if (currentTool != null && currentTool.isAttached()) {
          /**
           * If `currentTool`s `acceptable` option is set to `true` then make the `acceptButton`
           * `VISIBLE` otherwise make it `GONE`.
           * */
          acceptButton.setVisibility(currentTool.isAcceptable() ? View.VISIBLE : View.GONE);
          // On the main menu the label reads save, and in any other panel it reads confirm.
          if ("imgly_tool_mainmenu".equals(acceptButton.uiStateMenu.getCurrentPanelData().idWithoutVersion)) {
            acceptButton.setText(acceptButton.saveText);
          } else {
            acceptButton.setText(acceptButton.confirmText);
          }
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
  public void $callEvent_LoadState_SOURCE_INFO_MAIN_TREAD(Object reference, boolean isYoungest) {
    ((AcceptTextButton) reference).onImageBroken(getStateModel(LoadState.class));
  }

  /**
   * This method is called by the event system on the main thread, when a `StateModel` event is emitted.
   *
   * @param reference The reference to the `StateSubscriber`, that subscribed to the `StateEvent`.
   * @param isYoungest Whether or not the current `StateSubscriber` is the youngest.
   */
  @Override
  public void $callEvent_UiStateMenu_ENTER_TOOL_MAIN_TREAD(Object reference, boolean isYoungest) {
    // Each tool event restarts the 30 timeout, so a quick burst of events leads to one update.
    onToolChanged.setTimeOut(30, (AcceptTextButton) reference);
  }

  /**
   * This method is called by the event system on the main thread, when a `StateModel` event is emitted.
   *
   * @param reference The reference to the `StateSubscriber`, that subscribed to the `StateEvent`.
   * @param isYoungest Whether or not the current `StateSubscriber` is the youngest.
   */
  @Override
  public void $callEvent_UiStateMenu_LEAVE_TOOL_MAIN_TREAD(Object reference, boolean isYoungest) {
    onToolChanged.setTimeOut(30, (AcceptTextButton) reference);
  }

  /**
   * This method is called by the event system on the main thread, when a `StateModel` event is emitted.
   *
   * @param reference The reference to the `StateSubscriber`, that subscribed to the `StateEvent`.
   * @param isYoungest Whether or not the current `StateSubscriber` is the youngest.
   */
  @Override
  public void $callEvent_UiStateMenu_LEAVE_AND_REVERT_TOOL_MAIN_TREAD(Object reference, boolean isYoungest) {
    onToolChanged.setTimeOut(30, (AcceptTextButton) reference);
  }

  /**
   * This method will add a new `StateObject` to the internal list.
   *
   * @param reference The `StateObject` to add.
   */
  @Override
  public synchronized void add(Object reference) {
    /** The `StateObject` to add, represented as an Object. */
    final AcceptTextButton object = (AcceptTextButton) reference;
    /** Add `object` to `super`. */
    super.add(object);
    // Replays a source state that was already known, so a button added late still hides itself if
    // the image is broken.
    if (initStates.contains("LoadState.SOURCE_INFO")) {
      /** Run the `onImageBroken()` method on the main-thread. */
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          object.onImageBroken(getStateModel(LoadState.class));
        }
      });
    }
    // Replays any tool state that was already raised, so a late subscriber gets its visibility and
    // label without waiting for the next event.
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
