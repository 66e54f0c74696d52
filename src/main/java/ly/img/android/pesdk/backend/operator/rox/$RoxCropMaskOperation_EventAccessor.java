/*
 * Routes two events to a RoxCropMaskOperation: ProgressState.EXPORT_START and
 * TransformSettings.ASPECT are both listed for synchronous delivery, and each handler casts the
 * target and marks it dirty. When a target is registered, it is also marked dirty at once if
 * either event name already appears in the inherited initStates.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.events.$EventCall_ProgressState_EXPORT_START;
import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;

@Deprecated
public class $RoxCropMaskOperation_EventAccessor extends $EventSet implements $EventCall_ProgressState_EXPORT_START.Synchrony, $EventCall_TransformSettings_ASPECT.Synchrony {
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

    public static final String[] synchronyEventNames = {"ProgressState.EXPORT_START", "TransformSettings.ASPECT"};
    public static final String[] mainThreadEventNames = new String[0];
    public static final String[] workerThreadEventNames = new String[0];

    /**
     * The fireOnUiThread flag is ignored; the operation is flagged dirty on every call, as in the
     * ASPECT handler below.
     */
    @Override
    public void $callEvent_ProgressState_EXPORT_START(Object target, boolean fireOnUiThread) {
        RoxCropMaskOperation typedTarget = (RoxCropMaskOperation) target;

        typedTarget.flagAsDirty();
    }

    @Override
    public void $callEvent_TransformSettings_ASPECT(Object target, boolean fireOnUiThread) {
        RoxCropMaskOperation typedTarget = (RoxCropMaskOperation) target;

        typedTarget.flagAsDirty();
    }

    /**
     * Registers the target first, then checks initStates, so a target added after either name is
     * in initStates is dirtied without waiting for the next event.
     */
    @Override
    public synchronized void add(Object target_) {
        // Any target that is not a RoxCropMaskOperation makes this cast throw ClassCastException.
        RoxCropMaskOperation target = (RoxCropMaskOperation) target_;
        super.add(target);
        if (initStates.contains("TransformSettings.ASPECT") || this.initStates.contains("ProgressState.EXPORT_START")) {
            target.flagAsDirty();
        }
    }
}
