/*
 * Keeps an AcceptButton in step with editor state by relaying four main-thread events to it. A
 * SOURCE_INFO event goes straight to the button's onImageBroken. Every tool enter, leave or revert
 * event instead goes through the shared onToolChanged object, whose callback sets the button's
 * visibility and icon. add replays those handlers for events already recorded in initStates, so a
 * button added late still gets the current state.
 */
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

@Deprecated
public class $AcceptButton_EventAccessor extends $EventSet implements
    $EventCall_LoadState_SOURCE_INFO.MainThread,
    $EventCall_UiStateMenu_ENTER_TOOL.MainThread,
    $EventCall_UiStateMenu_LEAVE_TOOL.MainThread,
    $EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL.MainThread
{

  /**
   * Both this list and the worker-thread list are empty, so all handled events arrive through the
   * main-thread callbacks below.
   */
  public final static String[] synchronyEventNames = new String[]{
  };

  public final static String[] mainThreadEventNames = new String[]{
      "LoadState.SOURCE_INFO",
      "UiStateMenu.ENTER_TOOL",
      "UiStateMenu.LEAVE_TOOL",
      "UiStateMenu.LEAVE_AND_REVERT_TOOL"
  };

  public final static String[] workerThreadEventNames = new String[]{
  };

  /**
   * One object serves every added button; the button passed to setTimeOut is the reference that
   * comes back, cast, in the callback set up in the constructor.
   */
  public TimeOutObject<AcceptButton> onToolChanged = new TimeOutObject<>();

  public $AcceptButton_EventAccessor() {
    onToolChanged.callback = new TimeOutObject.Callback() {
      @Override
      public void onTimeOut(Object reference) {
        AcceptButton acceptButton = (AcceptButton) reference;
        // settings is null before attach and after AcceptButton.onDetachedFromWindow clears it, so
        // the callback then does nothing. It also does nothing while no tool is current or the
        // current tool is not attached.
        final UiStateMenu settings = acceptButton.settings;
        AbstractToolPanel currentTool = settings != null ? settings.getCurrentTool() : null;
        if(currentTool != null && currentTool.isAttached()) {
          // A tool that is not acceptable hides the button with GONE, so it takes no layout space
          // either.
          acceptButton.setVisibility(currentTool.isAcceptable() ? View.VISIBLE : View.GONE);
          // The main menu panel id picks the save icon, matching AcceptButton.onClick, which calls
          // notifySaveClicked for that same id; any other panel shows the confirm icon.
          if("imgly_tool_mainmenu".equals(acceptButton.settings.getCurrentPanelData().idWithoutVersion)) {
            acceptButton.setImageSource(acceptButton.saveIcon);
          } else {
            acceptButton.setImageSource(acceptButton.confirmIcon);
          }
        }
      }
    };
  }

  @Override
  public void $callEvent_LoadState_SOURCE_INFO_MAIN_TREAD(Object reference, boolean isYoungest) {
    ((AcceptButton) reference).onImageBroken(getStateModel(LoadState.class));
  }

  @Override
  public void $callEvent_UiStateMenu_ENTER_TOOL_MAIN_TREAD(Object reference, boolean isYoungest) {
    // The three tool events share this one call, so entering, leaving or reverting a tool all end
    // in the same visibility and icon check.
    onToolChanged.setTimeOut(30, (AcceptButton) reference);
  }

  @Override
  public void $callEvent_UiStateMenu_LEAVE_AND_REVERT_TOOL_MAIN_TREAD(Object reference, boolean isYoungest) {
    onToolChanged.setTimeOut(30, (AcceptButton) reference);
  }

  @Override
  public void $callEvent_UiStateMenu_LEAVE_TOOL_MAIN_TREAD(Object reference, boolean isYoungest) {
    onToolChanged.setTimeOut(30, (AcceptButton) reference);
  }

  @Override
  public synchronized void add(Object reference) {
    final AcceptButton object = (AcceptButton) reference;
    super.add(object);
    // The button is added to the set before any replay. If a SOURCE_INFO state is already in
    // initStates, onImageBroken is posted to the main thread now, so a button added after that
    // state exists still gets the broken-image visibility.
    if (initStates.contains("LoadState.SOURCE_INFO")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          object.onImageBroken(getStateModel(LoadState.class));
        }
      });
    }
    // Any one of the three tool states is enough to schedule the same tool check, posted to the
    // main thread like the live handlers.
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
    // Returns the shared static array itself, not a copy.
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
