/*
 * Delivers EditorShowState.IMAGE_RECT to a LayerListSettings on the main thread by passing the
 * EditorShowState model to setImageRect. No synchrony or worker-thread events are listened to, so
 * those name arrays are empty. Adding a state while that name is in initStates posts the same
 * setImageRect call to the main thread once.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Model access for the LayerListSettings
 */

@Deprecated
public class $LayerListSettings_EventAccessor extends $EventSet implements
        $EventCall_EditorShowState_IMAGE_RECT.MainThread {
    public static final String[] synchronyEventNames = {};
    public static final String[] mainThreadEventNames = {
            "EditorShowState.IMAGE_RECT"};
    public static final String[] workerThreadEventNames = {};

    @Override
    public synchronized void add(Object object) {
        final LayerListSettings state = (LayerListSettings) object;
        super.add(state);

        if (initStates.contains("EditorShowState.IMAGE_RECT")) {
            // The call is posted so that it runs on the main thread, the same thread the
            // IMAGE_RECT handler is registered for.
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    state.setImageRect(getStateModel(EditorShowState.class));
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
    public void $callEvent_EditorShowState_IMAGE_RECT_MAIN_TREAD(
            Object stateObject, boolean deferred) {
        LayerListSettings state = (LayerListSettings) stateObject;
        state.setImageRect(getStateModel(EditorShowState.class));
    }
}
