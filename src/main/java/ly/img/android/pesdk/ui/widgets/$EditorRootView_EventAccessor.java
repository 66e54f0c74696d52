/*
 * Forwards four progress events to an EditorRootView on the main thread: loading start and finish
 * both call onLoadingDataStateChanged, and export start and finish both call onExportStateChanged.
 * Each handler receives the ProgressState model fetched through getStateModel. The three name
 * arrays describe which events this accessor handles and on which thread; only the main-thread
 * list has entries. When a view is registered through add, any of these events already recorded in
 * initStates is replayed once, so the new view starts out matching the current state.
 */
package ly.img.android.pesdk.ui.widgets;

import ly.img.android.events.$EventCall_ProgressState_EXPORT_FINISH;
import ly.img.android.events.$EventCall_ProgressState_EXPORT_START;
import ly.img.android.events.$EventCall_ProgressState_LOADING_FINISH;
import ly.img.android.events.$EventCall_ProgressState_LOADING_START;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated
public class $EditorRootView_EventAccessor extends $EventSet implements $EventCall_ProgressState_LOADING_START.MainThread, $EventCall_ProgressState_EXPORT_START.MainThread, $EventCall_ProgressState_LOADING_FINISH.MainThread, $EventCall_ProgressState_EXPORT_FINISH.MainThread {
    public static final String[] synchronyEventNames = new String[0];
    /**
     * Each name pairs with one $callEvent method below, and every one of those methods ignores its
     * boolean argument.
     */
    public static final String[] mainThreadEventNames = {"ProgressState.LOADING_START", "ProgressState.EXPORT_START", "ProgressState.LOADING_FINISH", "ProgressState.EXPORT_FINISH"};
    public static final String[] workerThreadEventNames = new String[0];

    @Override
    public void $callEvent_ProgressState_LOADING_START_MAIN_TREAD(Object obj, boolean flag) {
        ((EditorRootView) obj).onLoadingDataStateChanged(getStateModel(ProgressState.class));
    }

    @Override
    public void $callEvent_ProgressState_EXPORT_START_MAIN_TREAD(Object obj, boolean flag) {
        ((EditorRootView) obj).onExportStateChanged(getStateModel(ProgressState.class));
    }

    @Override
    public void $callEvent_ProgressState_LOADING_FINISH_MAIN_TREAD(Object obj, boolean flag) {
        ((EditorRootView) obj).onLoadingDataStateChanged(getStateModel(ProgressState.class));
    }

    @Override
    public void $callEvent_ProgressState_EXPORT_FINISH_MAIN_TREAD(Object obj, boolean flag) {
        ((EditorRootView) obj).onExportStateChanged(getStateModel(ProgressState.class));
    }

    @Override
    public synchronized void add(Object obj) {
        // The cast throws ClassCastException if anything other than an EditorRootView is
        // registered.
        final EditorRootView editorRootView = (EditorRootView) obj;
        // The view is registered before any replay is posted.
        super.add(editorRootView);
        // Start and finish share one handler, so either name, or both, produces a single posted
        // call rather than two.
        if (this.initStates.contains("ProgressState.EXPORT_START") || this.initStates.contains("ProgressState.EXPORT_FINISH")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    editorRootView.onExportStateChanged($EditorRootView_EventAccessor.this.getStateModel(ProgressState.class));
                }
            });
        }
        // The loading pair is checked separately from the export pair, so a view can get both
        // replays, posted in the order export then loading.
        if (this.initStates.contains("ProgressState.LOADING_START") || this.initStates.contains("ProgressState.LOADING_FINISH")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    editorRootView.onLoadingDataStateChanged($EditorRootView_EventAccessor.this.getStateModel(ProgressState.class));
                }
            });
        }
    }

    @Override
    public String[] getSynchronyEventNames() {
        return synchronyEventNames;
    }

    @Override
    public String[] getMainThreadEventNames() {
        return mainThreadEventNames;
    }

    @Override
    public String[] getWorkerThreadEventNames() {
        return workerThreadEventNames;
    }
}
