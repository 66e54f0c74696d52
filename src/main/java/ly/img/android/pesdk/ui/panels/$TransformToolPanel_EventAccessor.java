/*
 * Forwards transform flip and aspect events to a TransformToolPanel on the main thread: a flip
 * calls updateUi and an aspect change calls onAspectChanged. add replays each one separately after
 * registration. When initStates holds both names, two separate tasks are posted, the updateUi task
 * first.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.events.$EventCall_TransformSettings_HORIZONTAL_FLIP;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated()
public class $TransformToolPanel_EventAccessor
    extends $EventSet
    implements
      $EventCall_TransformSettings_HORIZONTAL_FLIP.MainThread,
      $EventCall_TransformSettings_ASPECT.MainThread {


  public static final String[] synchronyEventNames = new String[]{};
  public static final String[] mainThreadEventNames = new String[]{
      "TransformSettings.HORIZONTAL_FLIP",
      "TransformSettings.ASPECT"
  };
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
  public void $callEvent_TransformSettings_ASPECT_MAIN_TREAD
   (final Object instance, final boolean calledFromWorkerThread) {
    final TransformToolPanel object = (TransformToolPanel) instance;
    // Neither handler checks calledFromWorkerThread, unlike the UiStateMenu and tool stack
    // handlers.
    object.onAspectChanged();
  }

  @Override
  public void $callEvent_TransformSettings_HORIZONTAL_FLIP_MAIN_TREAD
   (final Object instance, final boolean calledFromWorkerThread) {
    final TransformToolPanel object = (TransformToolPanel) instance;
    object.updateUi();
  }


  @Override
  synchronized public void add(Object instance) {
    final TransformToolPanel object = (TransformToolPanel) instance;
    super.add(object);
    // This is checked apart from the aspect event below, so each event name triggers only its own
    // handler.
    if (initStates.contains("TransformSettings.HORIZONTAL_FLIP")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          object.updateUi();
        }
      });

    }
    if (initStates.contains("TransformSettings.ASPECT")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          object.onAspectChanged();
        }
      });

    }
  }
}
