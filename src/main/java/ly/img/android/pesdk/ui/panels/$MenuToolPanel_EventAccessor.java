/*
 * Keeps a MenuToolPanel in step with history, video playback, mute and tool stack events. Six of
 * the seven events call onMenuChanged. The tool stack event instead arms
 * changeQuickOptionVisibility, whose callback shows the panel's quick option list only while the
 * panel itself is the current tool. add replays both reactions when initStates lists the matching
 * events.
 */
package ly.img.android.pesdk.ui.panels;

import android.view.View;

import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_TrimSettings_MUTE_STATE;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.events.$EventCall_VideoState_VIDEO_START;
import ly.img.android.events.$EventCall_VideoState_VIDEO_STOP;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.TimeOutObject;

@Deprecated()
public class $MenuToolPanel_EventAccessor
    extends $EventSet
    implements
      $EventCall_HistoryState_UNDO.MainThread,
      $EventCall_HistoryState_REDO.MainThread,
      $EventCall_HistoryState_HISTORY_CREATED.MainThread,
      $EventCall_VideoState_VIDEO_START.MainThread,
      $EventCall_TrimSettings_MUTE_STATE.MainThread,
      $EventCall_VideoState_VIDEO_STOP.MainThread,
      $EventCall_UiStateMenu_TOOL_STACK_CHANGED.MainThread {


  public static final String[] synchronyEventNames = new String[]{};
  public static final String[] mainThreadEventNames = new String[]{
      "HistoryState.UNDO",
      "HistoryState.REDO",
      "HistoryState.HISTORY_CREATED",
      "VideoState.VIDEO_START",
      "TrimSettings.MUTE_STATE",
      "VideoState.VIDEO_STOP",
      "UiStateMenu.TOOL_STACK_CHANGED"
  };
  public static final String[] workerThreadEventNames = new String[]{};

  /**
   * Its callback reads the current tool when it runs, so visibility follows the tool stack at that
   * moment, not at the moment the event fired.
   */
  public TimeOutObject<MenuToolPanel> changeQuickOptionVisibility = new TimeOutObject<>();

  {
    changeQuickOptionVisibility.callback = new TimeOutObject.Callback<MenuToolPanel>() {
      @Override
      public void onTimeOut(MenuToolPanel object) {
        UiStateMenu uiStateMenu = getStateModel(UiStateMenu.class);
        // When quickOptionListView is null nothing changes, so a call made before that view exists
        // has no effect.
        if (object.quickOptionListView != null) {
          // The panel is compared by identity with the current tool. INVISIBLE keeps the list's
          // layout space, where GONE would free it.
          object.quickOptionListView.setVisibility(
              uiStateMenu.getCurrentTool() == object ? View.VISIBLE : View.INVISIBLE
          );
        }
      }
    };
  }

  @Override
  public String[] getSynchronyEventNames() {
    return synchronyEventNames;
  }

  @Override
  public String[] getMainThreadEventNames() {
    return mainThreadEventNames;
  }

  @Override
  public String[] getWorkerThreadEventNames() {
    return workerThreadEventNames;
  }

  @Override
  public void $callEvent_HistoryState_HISTORY_CREATED_MAIN_TREAD
   (final Object instance, final boolean calledFromWorkerThread) {
    final MenuToolPanel object = (MenuToolPanel) instance;
    // Every history, mute and video event takes this same path to onMenuChanged.
    object.onMenuChanged();
  }

  @Override
  public void $callEvent_HistoryState_REDO_MAIN_TREAD
   (final Object instance, final boolean calledFromWorkerThread) {
    final MenuToolPanel object = (MenuToolPanel) instance;
    object.onMenuChanged();
  }

  @Override
  public void $callEvent_HistoryState_UNDO_MAIN_TREAD
   (final Object instance, final boolean calledFromWorkerThread) {
    final MenuToolPanel object = (MenuToolPanel) instance;
    object.onMenuChanged();
  }

  @Override
  public void $callEvent_TrimSettings_MUTE_STATE_MAIN_TREAD
   (final Object instance, final boolean calledFromWorkerThread) {
    final MenuToolPanel object = (MenuToolPanel) instance;
    object.onMenuChanged();
  }

  @Override
  public void $callEvent_UiStateMenu_TOOL_STACK_CHANGED_MAIN_TREAD
   (final Object instance, final boolean calledFromWorkerThread) {
    final MenuToolPanel object = (MenuToolPanel) instance;
    // As in the UiStateMenu accessor, a call flagged as coming from a worker thread is dropped.
    if (!calledFromWorkerThread) {
      // This arms the timer rather than changing visibility at once.
      changeQuickOptionVisibility.setTimeOut(30, object);
    }
  }

  @Override
  public void $callEvent_VideoState_VIDEO_START_MAIN_TREAD
   (final Object instance, final boolean calledFromWorkerThread) {
    final MenuToolPanel object = (MenuToolPanel) instance;
    object.onMenuChanged();
  }

  @Override
  public void $callEvent_VideoState_VIDEO_STOP_MAIN_TREAD
   (final Object instance, final boolean calledFromWorkerThread) {
    final MenuToolPanel object = (MenuToolPanel) instance;
    object.onMenuChanged();
  }


  @Override
  synchronized public void add(Object instance) {
    final MenuToolPanel object = (MenuToolPanel) instance;
    super.add(object);
    // The replay posts to the main thread and arms the timer there, without checking any
    // worker-thread flag.
    if (initStates.contains("UiStateMenu.TOOL_STACK_CHANGED")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          changeQuickOptionVisibility.setTimeOut(30, object);
        }
      });

    }
    // If any one of the six events is in initStates, a single onMenuChanged call is posted, not
    // one per event.
    if (initStates.contains("HistoryState.UNDO") || initStates.contains("HistoryState.REDO") || initStates
        .contains("HistoryState.HISTORY_CREATED") || initStates
        .contains("TrimSettings.MUTE_STATE") || initStates.contains("VideoState.VIDEO_START") || initStates
        .contains("VideoState.VIDEO_STOP")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          object.onMenuChanged();
        }
      });

    }
  }
}
