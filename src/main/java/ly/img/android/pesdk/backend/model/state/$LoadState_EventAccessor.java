/*
 * Makes a LoadState reload its source info from the EditorShowState whenever
 * EditorShowState.IS_READY or LoadSettings.SOURCE fires. Both are listed only as synchrony events,
 * so the main-thread and worker-thread arrays stay empty. When a state is added with either name
 * in initStates, loadSourceInfo runs once, directly inside add.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.events.$EventCall_EditorShowState_IS_READY;
import ly.img.android.events.$EventCall_LoadSettings_SOURCE;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;

/**
 * Model access for the LoadState
 */

@Deprecated
public class $LoadState_EventAccessor extends $EventSet implements
        $EventCall_EditorShowState_IS_READY.Synchrony,
        $EventCall_LoadSettings_SOURCE.Synchrony {
    public static final String[] synchronyEventNames = {
            "EditorShowState.IS_READY",
            "LoadSettings.SOURCE"
    };
    public static final String[] mainThreadEventNames = {};
    public static final String[] workerThreadEventNames = {};

    @Override
    public synchronized void add(Object object) {
        final LoadState state = (LoadState) object;
        super.add(state);

        // Checking both names with one OR keeps loadSourceInfo to a single call even when both
        // names are present.
        if (initStates.contains("EditorShowState.IS_READY")
                || initStates.contains("LoadSettings.SOURCE")) {
            state.loadSourceInfo(getStateModel(EditorShowState.class));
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
    public void $callEvent_EditorShowState_IS_READY(Object stateObject, boolean deferred) {
        LoadState state = (LoadState) stateObject;
        state.loadSourceInfo(getStateModel(EditorShowState.class));
    }

    /**
     * Makes the same call as the IS_READY handler, so which of the two events fired does not
     * change what is loaded.
     */
    @Override
    public void $callEvent_LoadSettings_SOURCE(Object stateObject, boolean deferred) {
        LoadState state = (LoadState) stateObject;
        state.loadSourceInfo(getStateModel(EditorShowState.class));
    }
}
