/*
 * Ties a RoxScreenOperation to EditorShowState.PREVIEW_DIRTY, delivered synchronously: the handler
 * marks the operation dirty regardless of the thread flag, and add does the same for a new target
 * when that event name is already in initStates.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.events.$EventCall_EditorShowState_PREVIEW_DIRTY;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;

@Deprecated
public class $RoxScreenOperation_EventAccessor extends $EventSet implements $EventCall_EditorShowState_PREVIEW_DIRTY.Synchrony {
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
     * The only event here; the main-thread and worker-thread lists are empty arrays rather than
     * null.
     */
    public static final String[] synchronyEventNames = {"EditorShowState.PREVIEW_DIRTY"};
    public static final String[] mainThreadEventNames = new String[0];
    public static final String[] workerThreadEventNames = new String[0];

    @Override
    public void $callEvent_EditorShowState_PREVIEW_DIRTY(Object target, boolean fireOnUiThread) {
        RoxScreenOperation typedTarget = (RoxScreenOperation) target;

        typedTarget.flagAsDirty();
    }

    @Override
    public synchronized void add(Object target_) {
        RoxScreenOperation target = (RoxScreenOperation) target_;
        super.add(target);
        // Dirties a newly added target right away if PREVIEW_DIRTY is already among initStates.
        if (initStates.contains("EditorShowState.PREVIEW_DIRTY")) {
            target.flagAsDirty();
        }
    }
}
