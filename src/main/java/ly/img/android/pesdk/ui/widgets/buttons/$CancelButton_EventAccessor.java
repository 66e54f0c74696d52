/*
 * Keeps a CancelButton's visibility in step with the current tool by relaying three main-thread
 * tool events. Each tool enter, leave or revert event passes the button to the shared
 * onToolChanged object with a value of 30. Its callback shows the button only when the current
 * tool is cancelable. add replays that step for tool states already in initStates, so a button
 * added late is updated too.
 */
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

@Deprecated
public class $CancelButton_EventAccessor extends $EventSet implements
    $EventCall_UiStateMenu_ENTER_TOOL.MainThread,
    $EventCall_UiStateMenu_LEAVE_TOOL.MainThread,
    $EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL.MainThread
{

  /**
   * Only the main-thread list has entries; no synchronous or worker-thread events are handled.
   */
  public final static String[] synchronyEventNames = new String[]{
  };

  public final static String[] mainThreadEventNames = new String[]{
      "UiStateMenu.ENTER_TOOL",
      "UiStateMenu.LEAVE_TOOL",
      "UiStateMenu.LEAVE_AND_REVERT_TOOL"
  };

  public final static String[] workerThreadEventNames = new String[]{
  };

  /**
   * One object serves every added button; the reference given to setTimeOut is the one cast back
   * in the callback.
   */
  public TimeOutObject<CancelButton> onToolChanged = new TimeOutObject<>();

  public $CancelButton_EventAccessor() {
    onToolChanged.callback = new TimeOutObject.Callback() {
      @Override
      public void onTimeOut(Object reference) {
        CancelButton cancelButton = (CancelButton) reference;
        // CancelButton clears settings on detach, so a callback for a detached button leaves
        // visibility unchanged. Unlike the accept button, no icon is switched here, only
        // visibility.
        final UiStateMenu settings = cancelButton.settings;
        AbstractToolPanel currentTool = settings != null ? settings.getCurrentTool() : null;
        if(currentTool != null && currentTool.isAttached()) {
          cancelButton.setVisibility(currentTool.isCancelable() ? View.VISIBLE : View.GONE);
        }
      }
    };
  }

  @Override
  public void $callEvent_UiStateMenu_ENTER_TOOL_MAIN_TREAD(Object reference, boolean isYoungest) {
    onToolChanged.setTimeOut(30, (CancelButton) reference);
  }

  @Override
  public void $callEvent_UiStateMenu_LEAVE_AND_REVERT_TOOL_MAIN_TREAD(Object reference, boolean isYoungest) {
    onToolChanged.setTimeOut(30, (CancelButton) reference);
  }

  @Override
  public void $callEvent_UiStateMenu_LEAVE_TOOL_MAIN_TREAD(Object reference, boolean isYoungest) {
    onToolChanged.setTimeOut(30, (CancelButton) reference);
  }

  @Override
  public synchronized void add(Object reference) {
    final CancelButton object = (CancelButton) reference;
    super.add(object);
    // The button is added to the set before any replay; if any tool state was already recorded,
    // the tool check is posted to the main thread.
    if (initStates.contains("UiStateMenu.ENTER_TOOL")
             || initStates.contains("UiStateMenu.LEAVE_TOOL")
             || initStates.contains("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          onToolChanged.setTimeOut(30, object);
        }
      });
    }
  }

  @Override
  public String[] getWorkerThreadEventNames() {
    // Returns the static array itself rather than a copy.
    return workerThreadEventNames;
  }

  @Override
  public String[] getMainThreadEventNames() {
    return mainThreadEventNames;
  }

  @Override
  public String[] getSynchronyEventNames() {
    return synchronyEventNames;
  }
}
