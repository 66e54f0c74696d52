// Stand-in for a generated class of the img.ly PhotoEditor SDK 9.1.1 (its annotation processor's
// output, which no registry serves); written in the shape its in-tree callers, the *_EventAccessor
// classes, implement.
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

/** The event "VideoState.VIDEO_START": how it reaches an event set, per delivery thread. */
public final class $EventCall_VideoState_VIDEO_START {
  public interface Synchrony {
    void $callEvent_VideoState_VIDEO_START(Object object, boolean revert);
  }

  public interface MainThread {
    void $callEvent_VideoState_VIDEO_START_MAIN_TREAD(Object object, boolean revert);
  }

  public interface WorkerThread {
    void $callEvent_VideoState_VIDEO_START_WORKER_THREAD(Object object, boolean revert);
  }

  public static final EventCall CALL = new EventCall() {
    @Override
    public void call(EventSetInterface eventSet, boolean revert) {
      if (!(eventSet instanceof Synchrony) || !eventSet.readLock()) return;
      try {
        Object object;
        int i = 0;
        while ((object = eventSet.get(i++)) != null) (($EventCall_VideoState_VIDEO_START.Synchrony) eventSet).$callEvent_VideoState_VIDEO_START(object, revert);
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
        while ((object = eventSet.get(i++)) != null) (($EventCall_VideoState_VIDEO_START.MainThread) eventSet).$callEvent_VideoState_VIDEO_START_MAIN_TREAD(object, revert);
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
        while ((object = eventSet.get(i++)) != null) (($EventCall_VideoState_VIDEO_START.WorkerThread) eventSet).$callEvent_VideoState_VIDEO_START_WORKER_THREAD(object, revert);
      } finally {
        eventSet.readUnlock();
      }
    }
  };

  static {
    ImglyEventDispatcher.eventInterfaces.put("VideoState.VIDEO_START", CALL);
  }

  private $EventCall_VideoState_VIDEO_START() {
  }
}
