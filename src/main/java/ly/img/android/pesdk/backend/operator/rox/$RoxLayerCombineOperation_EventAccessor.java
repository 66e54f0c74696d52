/*
 * Connects five state events to a RoxLayerCombineOperation, all delivered synchronously: layer
 * list changes, layer preview dirtiness, history creation, transformation and canvas mode. Each
 * handler ignores the thread flag, casts the target and flags it dirty. Registration repeats this
 * through a check against initStates, so a target added later starts dirty when any of the five
 * names is present.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.events.$EventCall_EditorShowState_CANVAS_MODE;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST;
import ly.img.android.events.$EventCall_LayerListSettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_TransformSettings_TRANSFORMATION;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;

@Deprecated
public class $RoxLayerCombineOperation_EventAccessor extends $EventSet implements $EventCall_LayerListSettings_LAYER_LIST.Synchrony, $EventCall_HistoryState_HISTORY_CREATED.Synchrony, $EventCall_LayerListSettings_PREVIEW_DIRTY.Synchrony, $EventCall_TransformSettings_TRANSFORMATION.Synchrony, $EventCall_EditorShowState_CANVAS_MODE.Synchrony {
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
     * Lists the same five event names that the add method checks in initStates; neither the
     * main-thread nor the worker-thread list holds any.
     */
    public static final String[] synchronyEventNames = {"LayerListSettings.LAYER_LIST", "HistoryState.HISTORY_CREATED", "LayerListSettings.PREVIEW_DIRTY", "TransformSettings.TRANSFORMATION", "EditorShowState.CANVAS_MODE"};
    public static final String[] mainThreadEventNames = new String[0];
    public static final String[] workerThreadEventNames = new String[0];

    /**
     * Like the other four handlers here, this one does not read fireOnUiThread.
     */
    @Override
    public void $callEvent_EditorShowState_CANVAS_MODE(Object target, boolean fireOnUiThread) {
        RoxLayerCombineOperation typedTarget = (RoxLayerCombineOperation) target;

        typedTarget.flagAsDirty();
    }

    @Override
    public void $callEvent_HistoryState_HISTORY_CREATED(Object target, boolean fireOnUiThread) {
        RoxLayerCombineOperation typedTarget = (RoxLayerCombineOperation) target;

        typedTarget.flagAsDirty();
    }

    @Override
    public void $callEvent_LayerListSettings_LAYER_LIST(Object target, boolean fireOnUiThread) {
        RoxLayerCombineOperation typedTarget = (RoxLayerCombineOperation) target;

        typedTarget.flagAsDirty();
    }

    @Override
    public void $callEvent_LayerListSettings_PREVIEW_DIRTY(Object target, boolean fireOnUiThread) {
        RoxLayerCombineOperation typedTarget = (RoxLayerCombineOperation) target;

        typedTarget.flagAsDirty();
    }

    @Override
    public void $callEvent_TransformSettings_TRANSFORMATION(Object target, boolean fireOnUiThread) {
        RoxLayerCombineOperation typedTarget = (RoxLayerCombineOperation) target;

        typedTarget.flagAsDirty();
    }

    @Override
    public synchronized void add(Object target_) {
        // A target of another type fails this cast with ClassCastException before super.add is
        // reached.
        RoxLayerCombineOperation target = (RoxLayerCombineOperation) target_;
        // super.add runs before the check, so the target is registered even when no listed name is
        // present, and it then stays clean.
        super.add(target);
        // Any one of the five names suffices; for example, initStates holding only
        // TransformSettings.TRANSFORMATION still marks the new target dirty.
        if (initStates.contains("EditorShowState.CANVAS_MODE") || this.initStates.contains("HistoryState.HISTORY_CREATED") || this.initStates.contains("LayerListSettings.LAYER_LIST") || this.initStates.contains("LayerListSettings.PREVIEW_DIRTY") || this.initStates.contains("TransformSettings.TRANSFORMATION")) {
            target.flagAsDirty();
        }
    }
}
