/*
 * Subscribes a RoxLoadOperation to EditorShowState.IMAGE_RECT on the worker-thread list, where the
 * handler uploads the image to a texture; its add only registers the target and never checks
 * initStates.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;

@Deprecated
public class $RoxLoadOperation_EventAccessor extends $EventSet implements $EventCall_EditorShowState_IMAGE_RECT.WorkerThread {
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

    public static final String[] synchronyEventNames = new String[0];
    public static final String[] mainThreadEventNames = new String[0];
    public static final String[] workerThreadEventNames = {"EditorShowState.IMAGE_RECT"};

    @Override
    public void $callEvent_EditorShowState_IMAGE_RECT_WORKER_THREAD(Object target, boolean fireOnUiThread) {
        RoxLoadOperation typedTarget = (RoxLoadOperation) target;

        // The upload runs only when fireOnUiThread is false; a call with true does nothing.
        if (!fireOnUiThread) {
            typedTarget.uploadImageToTexture();
        }
    }

    @Override
    public synchronized void add(Object target_) {
        RoxLoadOperation target = (RoxLoadOperation) target_;
        // No initStates check follows, so a newly added target uploads nothing until the event
        // next arrives.
        super.add(target);
    }
}
