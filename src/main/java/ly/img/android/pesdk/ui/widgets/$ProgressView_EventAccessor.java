/*
 * Forwards progress events to a ProgressView on the main thread. Loading and export start and
 * finish all go to onExportStateChanged, while EXPORT_PROGRESS alone goes to
 * onExportProgressChanged, and each handler is given the ProgressState model from getStateModel.
 * The add override registers a view and replays these handlers for any matching name already in
 * initStates, so a view added partway through an export can show where it stands.
 */
package ly.img.android.pesdk.ui.widgets;

import ly.img.android.events.$EventCall_ProgressState_EXPORT_FINISH;
import ly.img.android.events.$EventCall_ProgressState_EXPORT_PROGRESS;
import ly.img.android.events.$EventCall_ProgressState_EXPORT_START;
import ly.img.android.events.$EventCall_ProgressState_LOADING_FINISH;
import ly.img.android.events.$EventCall_ProgressState_LOADING_START;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated
public class $ProgressView_EventAccessor extends $EventSet implements $EventCall_ProgressState_LOADING_START.MainThread, $EventCall_ProgressState_EXPORT_START.MainThread, $EventCall_ProgressState_EXPORT_PROGRESS.MainThread, $EventCall_ProgressState_LOADING_FINISH.MainThread, $EventCall_ProgressState_EXPORT_FINISH.MainThread {
    public static final String[] synchronyEventNames = new String[0];
    /**
     * Five names, one per $callEvent method below. Each method ignores its boolean argument.
     */
    public static final String[] mainThreadEventNames = {"ProgressState.LOADING_START", "ProgressState.EXPORT_START", "ProgressState.EXPORT_PROGRESS", "ProgressState.LOADING_FINISH", "ProgressState.EXPORT_FINISH"};
    public static final String[] workerThreadEventNames = new String[0];

    /**
     * The loading events reuse onExportStateChanged, just as the export events do.
     */
    @Override
    public void $callEvent_ProgressState_LOADING_START_MAIN_TREAD(Object obj, boolean flag) {
        ((ProgressView) obj).onExportStateChanged(getStateModel(ProgressState.class));
    }

    @Override
    public void $callEvent_ProgressState_EXPORT_START_MAIN_TREAD(Object obj, boolean flag) {
        ((ProgressView) obj).onExportStateChanged(getStateModel(ProgressState.class));
    }

    /**
     * Only the progress event uses onExportProgressChanged, so progress updates reach the view
     * separately from start and finish changes.
     */
    @Override
    public void $callEvent_ProgressState_EXPORT_PROGRESS_MAIN_TREAD(Object obj, boolean flag) {
        ((ProgressView) obj).onExportProgressChanged(getStateModel(ProgressState.class));
    }

    @Override
    public void $callEvent_ProgressState_LOADING_FINISH_MAIN_TREAD(Object obj, boolean flag) {
        ((ProgressView) obj).onExportStateChanged(getStateModel(ProgressState.class));
    }

    @Override
    public void $callEvent_ProgressState_EXPORT_FINISH_MAIN_TREAD(Object obj, boolean flag) {
        ((ProgressView) obj).onExportStateChanged(getStateModel(ProgressState.class));
    }

    @Override
    public synchronized void add(Object obj) {
        final ProgressView progressView = (ProgressView) obj;
        super.add(progressView);
        // Any of the four start or finish names yields one posted onExportStateChanged call,
        // however many of them are present.
        if (this.initStates.contains("ProgressState.EXPORT_START") || this.initStates.contains("ProgressState.EXPORT_FINISH") || this.initStates.contains("ProgressState.LOADING_START") || this.initStates.contains("ProgressState.LOADING_FINISH")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    progressView.onExportStateChanged($ProgressView_EventAccessor.this.getStateModel(ProgressState.class));
                }
            });
        }
        // If both conditions hold, the state-change replay is posted before the progress replay.
        if (this.initStates.contains("ProgressState.EXPORT_PROGRESS")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    progressView.onExportProgressChanged($ProgressView_EventAccessor.this.getStateModel(ProgressState.class));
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
