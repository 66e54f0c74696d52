// Stand-in for a generated class of the img.ly PhotoEditor SDK 9.1.1 (its annotation processor's
// output, which no registry serves); written in the shape its in-tree callers, the *_EventAccessor
// classes, implement.
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

/** The event "LayerListSettings.SELECTED_LAYER": how it reaches an event set, per delivery thread. */
public final class $EventCall_LayerListSettings_SELECTED_LAYER {
  public interface Synchrony {
    void $callEvent_LayerListSettings_SELECTED_LAYER(Object object, boolean revert);
  }

  public interface MainThread {
    void $callEvent_LayerListSettings_SELECTED_LAYER_MAIN_TREAD(Object object, boolean revert);
  }

  public interface WorkerThread {
    void $callEvent_LayerListSettings_SELECTED_LAYER_WORKER_THREAD(Object object, boolean revert);
  }

  public static final EventCall CALL = new EventCall() {
    @Override
    public void call(EventSetInterface eventSet, boolean revert) {
      if (!(eventSet instanceof Synchrony) || !eventSet.readLock()) return;
      try {
        Object object;
        int i = 0;
        while ((object = eventSet.get(i++)) != null) (($EventCall_LayerListSettings_SELECTED_LAYER.Synchrony) eventSet).$callEvent_LayerListSettings_SELECTED_LAYER(object, revert);
      } finally {
        eventSet.readUnlock();
      }
    }

    @Override
    public void callInMainThread(EventSetInterface eventSet, boolean revert) {
      if (!(eventSet instanceof MainThread) || !eventSet.readLock()) return;
      try {
        Object object;
        int i = 0;
        while ((object = eventSet.get(i++)) != null) (($EventCall_LayerListSettings_SELECTED_LAYER.MainThread) eventSet).$callEvent_LayerListSettings_SELECTED_LAYER_MAIN_TREAD(object, revert);
      } finally {
        eventSet.readUnlock();
      }
    }

    @Override
    public void callOnWorkerThread(EventSetInterface eventSet, boolean revert) {
      if (!(eventSet instanceof WorkerThread) || !eventSet.readLock()) return;
      try {
        Object object;
        int i = 0;
        while ((object = eventSet.get(i++)) != null) (($EventCall_LayerListSettings_SELECTED_LAYER.WorkerThread) eventSet).$callEvent_LayerListSettings_SELECTED_LAYER_WORKER_THREAD(object, revert);
      } finally {
        eventSet.readUnlock();
      }
    }
  };

  static {
    ImglyEventDispatcher.eventInterfaces.put("LayerListSettings.SELECTED_LAYER", CALL);
  }

  private $EventCall_LayerListSettings_SELECTED_LAYER() {
  }
}
