/*
 * Resets a VideoState's presentation time to zero when EditorSaveState.EXPORT_START fires, and
 * that event is the only one listed, as a synchrony event. Adding a state while EXPORT_START is in
 * initStates applies the same reset at once, inside add.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.events.$EventCall_EditorSaveState_EXPORT_START;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;

/**
 * Model access for the VideoState
 */

@Deprecated
public class $VideoState_EventAccessor extends $EventSet implements
        $EventCall_EditorSaveState_EXPORT_START.Synchrony {
    public static final String[] synchronyEventNames = {
            "EditorSaveState.EXPORT_START"};
    public static final String[] mainThreadEventNames = {};
    public static final String[] workerThreadEventNames = {};

    @Override
    public synchronized void add(Object object) {
        final VideoState state = (VideoState) object;
        super.add(state);

        if (initStates.contains("EditorSaveState.EXPORT_START")) {
            // Zero is passed as is, because the setter takes nanoseconds and zero needs no
            // conversion; the event handler below performs the identical reset.
            state.setPresentationTimeInNanoseconds(0);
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
    public void $callEvent_EditorSaveState_EXPORT_START(Object stateObject, boolean deferred) {
        VideoState state = (VideoState) stateObject;
        state.setPresentationTimeInNanoseconds(0);
    }
}
