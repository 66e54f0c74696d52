/*
 * Delivers the EditorShowState TRANSFORMATION event to UILayer instances synchronously, on
 * whatever thread dispatches it, by calling onTransformationUpdated with the current state. add
 * replays the event once when initStates already lists it, so layers registered late start from
 * the current transformation. The event name sits in the synchrony array, and the other two arrays
 * are empty.
 */
package ly.img.android.pesdk.backend.layer.base;

import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;

@SuppressWarnings("all")
@Deprecated
public class $UILayer_EventAccessor extends $EventSet implements $EventCall_EditorShowState_TRANSFORMATION.Synchrony<UILayer> {
    @Override
    public synchronized void add(final Object object) {
        final UILayer reference = (UILayer) object;
        super.add(reference);
        if (initStates.contains("EditorShowState.TRANSFORMATION")) {
            // The replay runs directly on the calling thread while the synchronized add still
            // holds this set's monitor, unlike the GL accessor, which posts it to the main thread.
            reference.onTransformationUpdated(getStateModel(EditorShowState.class));
        }
    }

    public static final String[] synchronyEventNames =
        new String[]{"EditorShowState.TRANSFORMATION"};

    @Override
    public String[] getSynchronyEventNames() {
        return synchronyEventNames;
    }

    public static final String[] mainThreadEventNames = new String[]{};

    @Override
    public String[] getMainThreadEventNames() {
        return mainThreadEventNames;
    }

    public static final String[] workerThreadEventNames = new String[]{};

    @Override
    public String[] getWorkerThreadEventNames() {
        return workerThreadEventNames;
    }

    @Override
    public void $callEvent_EditorShowState_TRANSFORMATION(final UILayer object,
        final boolean calledOnce) {
        object.onTransformationUpdated(getStateModel(EditorShowState.class));
    }
}
