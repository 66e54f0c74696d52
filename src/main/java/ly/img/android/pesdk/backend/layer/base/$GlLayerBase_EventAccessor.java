/*
 * Delivers the EditorShowState TRANSFORMATION event to GlLayerBase instances, always on the main
 * thread. Later events arrive through the main-thread callback, which hands the layer the current
 * EditorShowState. When add registers a layer after the handler has already listed that event in
 * initStates, the layer gets one replay, so a late layer still sees the current transformation.
 * The three name arrays tell the dispatcher which thread categories this set listens on; only the
 * main-thread one is filled.
 */
package ly.img.android.pesdk.backend.layer.base;

import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;

@SuppressWarnings("all")
@Deprecated
public class $GlLayerBase_EventAccessor extends $EventSet implements $EventCall_EditorShowState_TRANSFORMATION.MainThread {
    @Override
    public void $callEvent_EditorShowState_TRANSFORMATION_MAIN_TREAD(final Object object,
        final boolean calledOnce) {
        ((GlLayerBase) object)
            .onWorldTransformationChanged(getStateModel(EditorShowState.class));
    }

    @Override
    public synchronized void add(final Object object) {
        final GlLayerBase reference = (GlLayerBase) object;
        super.add(reference);
        // The replay happens only if the event is already in initStates when the layer is added;
        // it is handed to ThreadUtils to run on the main thread rather than called on the adding
        // thread.
        if (initStates.contains("EditorShowState.TRANSFORMATION")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    reference
                        .onWorldTransformationChanged(getStateModel(EditorShowState.class));
                }
            });
        }
    }

    public static final String[] synchronyEventNames = new String[]{};

    @Override
    public String[] getSynchronyEventNames() {
        return synchronyEventNames;
    }

    public static final String[] mainThreadEventNames =
        new String[]{"EditorShowState.TRANSFORMATION"};

    @Override
    public String[] getMainThreadEventNames() {
        return mainThreadEventNames;
    }

    public static final String[] workerThreadEventNames = new String[]{};

    @Override
    public String[] getWorkerThreadEventNames() {
        return workerThreadEventNames;
    }
}
