/*
 * Links a ColorOptionToolPanel to the color pipette's color event. It calls setPipetteColor on the
 * main thread each time the event fires, and once after the panel is added if initStates holds
 * that event name.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_ColorPipetteState_COLOR;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated()
public class $ColorOptionToolPanel_EventAccessor
    extends $EventSet
    implements
      $EventCall_ColorPipetteState_COLOR.MainThread {


  public static final String[] synchronyEventNames = new String[]{};
  public static final String[] mainThreadEventNames = new String[]{"ColorPipetteState.COLOR"};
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
  public void $callEvent_ColorPipetteState_COLOR_MAIN_TREAD
   (final Object instance, final boolean calledFromWorkerThread) {
    final ColorOptionToolPanel object = (ColorOptionToolPanel) instance;
    // This runs whatever the value of calledFromWorkerThread.
    object.setPipetteColor();
  }


  @Override
  synchronized public void add(Object instance) {
    final ColorOptionToolPanel object = (ColorOptionToolPanel) instance;
    super.add(object);
    // The replay goes through runOnMainThread because the handler is registered as a main-thread
    // event, and super.add runs before it.
    if (initStates.contains("ColorPipetteState.COLOR")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          object.setPipetteColor();
        }
      });

    }
  }
}
