/*
 * Routes events to an EditorShowState. Rotation and horizontal flip from TransformSettings re-run
 * onImageRotationChanged on the main thread, while source info and size changes re-run
 * invalidateImageRect with the LoadState as worker-thread events. A state revert schedules
 * invalidateCrop through a shared timeout. The three name arrays give the inherited event set the
 * delivery thread of each event, and they must match the interfaces implemented. When a state is
 * added, the same handlers run once for each matching name found in initStates.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.events.$EventCall_EditorShowState_CHANGE_SIZE;
import ly.img.android.events.$EventCall_LoadState_SOURCE_INFO;
import ly.img.android.events.$EventCall_TransformSettings_HORIZONTAL_FLIP;
import ly.img.android.events.$EventCall_TransformSettings_ROTATION;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.TimeOutObject;

/**
 * Model access for the EditorShowState
 */

@Deprecated
public class $EditorShowState_EventAccessor extends $EventSet implements
        $EventCall_TransformSettings_STATE_REVERTED.Synchrony,
        $EventCall_TransformSettings_HORIZONTAL_FLIP.MainThread,
        $EventCall_LoadState_SOURCE_INFO.WorkerThread,
        $EventCall_TransformSettings_ROTATION.MainThread,
        $EventCall_EditorShowState_CHANGE_SIZE.WorkerThread {

    public static final String[] synchronyEventNames = {
            "TransformSettings.STATE_REVERTED"
    };
    public static final String[] mainThreadEventNames = {
            "TransformSettings.HORIZONTAL_FLIP",
            "TransformSettings.ROTATION"
    };
    public static final String[] workerThreadEventNames = {
            "LoadState.SOURCE_INFO",
            "EditorShowState.CHANGE_SIZE"
    };

    /**
     * One timeout object is shared by all added states, and every revert and every add with
     * STATE_REVERTED passes the state to it together with the value 30.
     */
    public TimeOutObject<EditorShowState> invalidateCrop;

    public $EditorShowState_EventAccessor() {
        TimeOutObject<EditorShowState> timeOut = new TimeOutObject<>();
        timeOut.callback = new TimeOutObject.Callback<EditorShowState>() {
            @Override
            public void onTimeOut(final EditorShowState object) {
                // invalidateCrop posts its work to the main thread itself
                object.invalidateCrop();
            }
        };
        invalidateCrop = timeOut;
    }

    @Override
    public synchronized void add(Object object) {
        final EditorShowState state = (EditorShowState) object;
        super.add(state);

        // Either name leads to a single onImageRotationChanged call, posted to the main thread
        // like the MainThread handlers below.
        if (initStates.contains("TransformSettings.ROTATION")
                || initStates.contains("TransformSettings.HORIZONTAL_FLIP")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    state.onImageRotationChanged(getStateModel(TransformSettings.class));
                }
            });
        }

        // Unlike the rotation case, this runs directly on the thread calling the synchronized add,
        // not on a worker thread.
        if (initStates.contains("EditorShowState.CHANGE_SIZE")
                || initStates.contains("LoadState.SOURCE_INFO")
                ) {
            state.invalidateImageRect(
                    getStateModel(LoadState.class)
            );
        }

        if (initStates.contains("TransformSettings.STATE_REVERTED")) {
            invalidateCrop.setTimeOut(30, state);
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

    /**
     * This only arms the timeout, and the crop is invalidated later when it fires, through the
     * callback set in the constructor.
     */
    @Override
    public void $callEvent_TransformSettings_STATE_REVERTED(Object stateObject,
            boolean deferred) {
        EditorShowState state = (EditorShowState) stateObject;
        invalidateCrop.setTimeOut(30, state);
    }

    @Override
    public void $callEvent_TransformSettings_HORIZONTAL_FLIP_MAIN_TREAD(
            Object stateObject, boolean deferred) {
        EditorShowState state = (EditorShowState) stateObject;
        state.onImageRotationChanged(getStateModel(TransformSettings.class));
    }

    @Override
    public void $callEvent_LoadState_SOURCE_INFO_WORKER_THREAD(
            Object stateObject, boolean deferred) {
        EditorShowState state = (EditorShowState) stateObject;
        // Does the same work as the CHANGE_SIZE handler, since both need only the LoadState.
        state.invalidateImageRect(getStateModel(LoadState.class));
    }

    @Override
    public void $callEvent_TransformSettings_ROTATION_MAIN_TREAD(
            Object stateObject, boolean deferred) {
        EditorShowState state = (EditorShowState) stateObject;
        state.onImageRotationChanged(getStateModel(TransformSettings.class));
    }

    @Override
    public void $callEvent_EditorShowState_CHANGE_SIZE_WORKER_THREAD(
            Object stateObject, boolean deferred) {
        EditorShowState state = (EditorShowState) stateObject;
        state.invalidateImageRect(getStateModel(LoadState.class));
    }
}
