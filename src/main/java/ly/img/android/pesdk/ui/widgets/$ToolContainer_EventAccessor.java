/*
 * Sends UiStateMenu.TOOL_STACK_CHANGED to a ToolContainer on the main thread, passing the
 * UiStateMenu model fetched through getStateModel. On registration through add, the same handler
 * is replayed once if that event is already in initStates.
 */
package ly.img.android.pesdk.ui.widgets;

import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated
public class $ToolContainer_EventAccessor extends $EventSet implements $EventCall_UiStateMenu_TOOL_STACK_CHANGED.MainThread {
    public static final String[] synchronyEventNames = new String[0];
    public static final String[] mainThreadEventNames = {"UiStateMenu.TOOL_STACK_CHANGED"};
    public static final String[] workerThreadEventNames = new String[0];

    @Override
    public void $callEvent_UiStateMenu_TOOL_STACK_CHANGED_MAIN_TREAD(Object obj, boolean flag) {
        // A true flag drops the event entirely. It is the only accessor method here that reads the
        // flag.
        if (flag) {
            return;
        }
        ((ToolContainer) obj).onToolStackChanged(getStateModel(UiStateMenu.class));
    }

    @Override
    public synchronized void add(Object obj) {
        final ToolContainer toolContainer = (ToolContainer) obj;
        super.add(toolContainer);
        // The replay does not consult the flag, so a newly added container always gets one
        // onToolStackChanged call when the event is recorded.
        if (this.initStates.contains("UiStateMenu.TOOL_STACK_CHANGED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    toolContainer.onToolStackChanged($ToolContainer_EventAccessor.this.getStateModel(UiStateMenu.class));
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
