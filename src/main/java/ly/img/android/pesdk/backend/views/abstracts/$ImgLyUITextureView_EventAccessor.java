/*
 * Generated accessor for ImgLyUITextureView subscribers that handles only the
 * EditorShowState.RESUME event, delivered synchronously, by posting the view's resume runnable to
 * that view.
 */
package ly.img.android.pesdk.backend.views.abstracts;

import ly.img.android.events.$EventCall_EditorShowState_RESUME;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;

/**
 * Auto Generated Event Accessor Class for subclasses of:
 * class ly.img.android.pesdk.backend.views.abstracts.ImgLyUITextureView
 */
@SuppressWarnings("WeakerAccess")
@Deprecated
public class $ImgLyUITextureView_EventAccessor extends $EventSet implements $EventCall_EditorShowState_RESUME.Synchrony {
  /**
   * Event names grouped by dispatch mode; only the synchrony list has an entry, so the main-thread
   * and worker-thread lists stay empty.
   */
  public static final String[] synchronyEventNames = { "EditorShowState.RESUME" };
  public static final String[] mainThreadEventNames = { };
  public static final String[] workerThreadEventNames = { };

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
  public void $callEvent_EditorShowState_RESUME(Object $return$, boolean wait) {
    ImgLyUITextureView $return$$casted$ = (ImgLyUITextureView) $return$;
    // The wait flag is not used; post queues the resume handling on the view's message queue
    // instead of running it inline in the caller.
    $return$$casted$.post(new ImgLyUITextureView$onEditorResume$1($return$$casted$));
  }

  @Override
  public synchronized void add(Object eventListener) {
    ImgLyUITextureView castedSubscriber = (ImgLyUITextureView) eventListener;
    super.add(castedSubscriber);
    // Replays RESUME for a subscriber added after that state is already in initStates, so a view
    // added late still runs its resume handling.
    if (initStates.contains("EditorShowState.RESUME")) {
      castedSubscriber.post(new ImgLyUITextureView$onEditorResume$1(castedSubscriber));
    }
  }
}
