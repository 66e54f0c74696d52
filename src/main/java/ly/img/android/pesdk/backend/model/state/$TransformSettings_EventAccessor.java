/*
 * Forwards LoadState.SOURCE_INFO to a TransformSettings on the main thread, passing the LoadState
 * model to onImageRectChanged. Only the main-thread array has an entry. On add, if that name is
 * already in initStates, the same call is posted to the main thread once instead of being run
 * inside the synchronized add.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.events.$EventCall_LoadState_SOURCE_INFO;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Model access for the TransformSettings
 */

@Deprecated
public class $TransformSettings_EventAccessor extends $EventSet implements
    $EventCall_LoadState_SOURCE_INFO.MainThread {
  public static final String[] synchronyEventNames = {};
  public static final String[] mainThreadEventNames = {
    "LoadState.SOURCE_INFO"};
  public static final String[] workerThreadEventNames = {};

  @Override
  public synchronized void add(Object object) {
    final TransformSettings state = (TransformSettings) object;
    super.add(state);


    // This is the same SOURCE_INFO event that EditorShowState takes as a worker-thread event, but
    // here it is handled on the main thread.
    if (initStates.contains("LoadState.SOURCE_INFO")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          state.onImageRectChanged(getStateModel(LoadState.class));
        }
      });
    }
  }

  @Override
  public String[] getMainThreadEventNames() {
    return mainThreadEventNames;
  }

  @Override
  public String[] getSynchronyEventNames() {
    return synchronyEventNames;
  }

  @Override
  public String[] getWorkerThreadEventNames() {
    return workerThreadEventNames;
  }

  @Override
  public void $callEvent_LoadState_SOURCE_INFO_MAIN_TREAD(
      Object stateObject, boolean deferred) {
    TransformSettings state = (TransformSettings) stateObject;
    state.onImageRectChanged(getStateModel(LoadState.class));
  }
}
