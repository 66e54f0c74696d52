/*
 * Connects a BrushToolPanel to history, brush color, layer list and layer touch events.
 * Main-thread events refresh the panel's history buttons, color item or layer order. The one
 * synchronous event, the end of a layer touch, does not save directly. It arms
 * saveHistoryOnTouchEnd, whose callback saves the panel's local state only while the brush panel
 * or its color option panel is the current panel. add replays the relevant handlers after the
 * instance is registered.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_BrushSettings_COLOR;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_END;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST;
import ly.img.android.events.$EventCall_LayerListSettings_SELECTED_LAYER;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.TimeOutObject;

@Deprecated()
public class $BrushToolPanel_EventAccessor
    extends $EventSet
    implements
      $EventCall_HistoryState_UNDO.MainThread,
      $EventCall_HistoryState_REDO.MainThread,
      $EventCall_BrushSettings_COLOR.MainThread,
      $EventCall_HistoryState_HISTORY_CREATED.MainThread,
      $EventCall_LayerListSettings_SELECTED_LAYER.MainThread,
      $EventCall_EditorShowState_LAYER_TOUCH_END.Synchrony,
      $EventCall_LayerListSettings_LAYER_LIST.MainThread {


  public static final String[] synchronyEventNames = new String[]{"EditorShowState.LAYER_TOUCH_END"};
  public static final String[] mainThreadEventNames = new String[]{
      "HistoryState.UNDO",
      "HistoryState.REDO",
      "BrushSettings.COLOR",
      "HistoryState.HISTORY_CREATED",
      "LayerListSettings.SELECTED_LAYER",
      "LayerListSettings.LAYER_LIST"
  };
  public static final String[] workerThreadEventNames = new String[]{};

  /**
   * One timer per accessor: setTimeOut is called with 30 and the panel, and the callback set below
   * receives that same panel.
   */
  public TimeOutObject<BrushToolPanel> saveHistoryOnTouchEnd = new TimeOutObject<>();

  {
    saveHistoryOnTouchEnd.callback = new TimeOutObject.Callback<BrushToolPanel>() {
      @Override
      public void onTimeOut(BrushToolPanel object) {
        // The current panel is read inside the callback, so the check reflects the menu state when
        // the callback runs, not when the touch ended.
        UiStateMenu uiStateMenu = getStateModel(UiStateMenu.class);
        // only save to history if the current tool panel is our object or the colorOption that
        // might be open...
        if (uiStateMenu.getCurrentPanelData().panelClass == object.getClass()
            || uiStateMenu.getCurrentPanelData().panelClass == ColorOptionBrushToolPanel.class) {
          // Classes are compared with ==, so a subclass of either panel class does not pass this
          // check.
          object.saveLocalState();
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
  public void $callEvent_BrushSettings_COLOR_MAIN_TREAD
   (final Object instance, final boolean calledFromWorkerThread) {
    final BrushToolPanel object = (BrushToolPanel) instance;
    object.updateColorItem();
  }


  @Override
  public void $callEvent_EditorShowState_LAYER_TOUCH_END(
      final Object instance, final boolean calledFromWorkerThread) {
    BrushToolPanel object = (BrushToolPanel) instance;
    // This is a synchronous event, so it runs on whichever thread fired it, and saving is left to
    // the callback instead of happening here.
    saveHistoryOnTouchEnd.setTimeOut(30, object);
  }

  @Override
  public void $callEvent_HistoryState_HISTORY_CREATED_MAIN_TREAD
   (final Object instance, final boolean calledFromWorkerThread) {
    final BrushToolPanel object = (BrushToolPanel) instance;
    // Undo, redo and history creation all lead to this same refresh, which is passed the current
    // HistoryState.
    object.onHistoryButtonStateChanged(getStateModel(HistoryState.class));
  }

  @Override
  public void $callEvent_HistoryState_REDO_MAIN_TREAD
   (final Object instance, final boolean calledFromWorkerThread) {
    final BrushToolPanel object = (BrushToolPanel) instance;
    object.onHistoryButtonStateChanged(getStateModel(HistoryState.class));
  }

  @Override
  public void $callEvent_HistoryState_UNDO_MAIN_TREAD
   (final Object instance, final boolean calledFromWorkerThread) {
    final BrushToolPanel object = (BrushToolPanel) instance;
    object.onHistoryButtonStateChanged(getStateModel(HistoryState.class));
  }

  @Override
  public void $callEvent_LayerListSettings_LAYER_LIST_MAIN_TREAD
      (final Object instance, final boolean calledFromWorkerThread) {
    final BrushToolPanel object = (BrushToolPanel) instance;
    object.onLayerOrderChange();
  }


  @Override
  public void $callEvent_LayerListSettings_SELECTED_LAYER_MAIN_TREAD
   (final Object instance, final boolean calledFromWorkerThread) {
    final BrushToolPanel object = (BrushToolPanel) instance;
    // This calls the same handler as the layer list event.
    object.onLayerOrderChange();
  }


  @Override
  synchronized public void add(Object instance) {
    final BrushToolPanel object = (BrushToolPanel) instance;
    super.add(object);
    // If either layer event is in initStates, one onLayerOrderChange call is posted, not one per
    // event.
    if (initStates.contains("LayerListSettings.LAYER_LIST") || initStates
        .contains("LayerListSettings.SELECTED_LAYER")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          object.onLayerOrderChange();
        }
      });

    }
    // If any of the three history events is in initStates, one refresh with the current
    // HistoryState is posted.
    if (initStates.contains("HistoryState.UNDO")
        || initStates.contains("HistoryState.REDO")
        || initStates.contains("HistoryState.HISTORY_CREATED")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          object.onHistoryButtonStateChanged($BrushToolPanel_EventAccessor.this.getStateModel(HistoryState.class));
        }
      });

    }

    // Unlike the other replays, this is not posted to the main thread, which matches the
    // synchronous dispatch of the touch end event. It arms the same save as a real touch end.
    if (initStates.contains("EditorShowState.LAYER_TOUCH_END")) {
      saveHistoryOnTouchEnd.setTimeOut(30, object);
    }


    // This is posted to the main thread, like the COLOR dispatch.
    if (initStates.contains("BrushSettings.COLOR")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          object.updateColorItem();
        }
      });

    }
  }
}
