/*
 * Routes the layer selection event to a UiStateMenu on the main thread. The three name arrays tell
 * the event set which events are handled on which kind of thread. The dispatch method casts the
 * registered instance and calls its handler, and add replays that handler after registration when
 * initStates lists the event.
 */
package ly.img.android.pesdk.ui.model.state;

import ly.img.android.events.$EventCall_LayerListSettings_SELECTED_LAYER;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated()
public class $UiStateMenu_EventAccessor
    extends $EventSet
    implements
      $EventCall_LayerListSettings_SELECTED_LAYER.MainThread {


  public static final String[] synchronyEventNames = new String[]{};
  public static final String[] mainThreadEventNames = new String[]{"LayerListSettings.SELECTED_LAYER"};
  public static final String[] workerThreadEventNames = new String[]{};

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
  public void $callEvent_LayerListSettings_SELECTED_LAYER_MAIN_TREAD
   (final Object instance, final boolean calledFromWorkerThread) {
    final UiStateMenu object = (UiStateMenu) instance;
    // The handler runs only when the flag is false, so a call flagged as coming from a worker
    // thread is dropped.
    if (!calledFromWorkerThread) {
      object.onLayerListSettingsChanged(getStateModel(LayerListSettings.class));
    }
  }


  @Override
  synchronized public void add(Object instance) {
    final UiStateMenu object = (UiStateMenu) instance;
    super.add(object);
    // The replay is posted to the main thread, the thread the normal dispatch uses, and super.add
    // has already run.
    if (initStates.contains("LayerListSettings.SELECTED_LAYER")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          object.onLayerListSettingsChanged($UiStateMenu_EventAccessor.this.getStateModel(LayerListSettings.class));
        }
      });

    }
  }
}
