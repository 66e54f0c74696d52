/*
 * Forwards tool menu events to an ImgLyTitleBar on the main thread. Entering a tool calls
 * onMenuStateEnter, and both plain leave and leave-and-revert call onMenuStateLeave, so the title
 * bar cannot tell the two exits apart. When a title bar is registered through add, matching events
 * already present in initStates are replayed once through the same handlers.
 */
package ly.img.android.pesdk.ui.widgets;

import ly.img.android.events.$EventCall_UiStateMenu_ENTER_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_TOOL;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated
public class $ImgLyTitleBar_EventAccessor extends $EventSet implements $EventCall_UiStateMenu_ENTER_TOOL.MainThread, $EventCall_UiStateMenu_LEAVE_TOOL.MainThread, $EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL.MainThread {
    public static final String[] synchronyEventNames = new String[0];
    /**
     * Each name matches one $callEvent method below, and each of those methods ignores its boolean
     * argument.
     */
    public static final String[] mainThreadEventNames = {"UiStateMenu.ENTER_TOOL", "UiStateMenu.LEAVE_TOOL", "UiStateMenu.LEAVE_AND_REVERT_TOOL"};
    public static final String[] workerThreadEventNames = new String[0];

    @Override
    public void $callEvent_UiStateMenu_ENTER_TOOL_MAIN_TREAD(Object obj, boolean flag) {
        ((ImgLyTitleBar) obj).onMenuStateEnter();
    }

    @Override
    public void $callEvent_UiStateMenu_LEAVE_TOOL_MAIN_TREAD(Object obj, boolean flag) {
        ((ImgLyTitleBar) obj).onMenuStateLeave();
    }

    /**
     * Reverting shares the plain leave handler.
     */
    @Override
    public void $callEvent_UiStateMenu_LEAVE_AND_REVERT_TOOL_MAIN_TREAD(Object obj, boolean flag) {
        ((ImgLyTitleBar) obj).onMenuStateLeave();
    }

    @Override
    public synchronized void add(Object obj) {
        final ImgLyTitleBar imgLyTitleBar = (ImgLyTitleBar) obj;
        super.add(imgLyTitleBar);
        // Enter and leave are checked independently, so if both names are in initStates,
        // onMenuStateEnter is posted before onMenuStateLeave.
        if (this.initStates.contains("UiStateMenu.ENTER_TOOL")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    imgLyTitleBar.onMenuStateEnter();
                }
            });
        }
        // Either leave variant triggers one replay, never two.
        if (this.initStates.contains("UiStateMenu.LEAVE_TOOL") || this.initStates.contains("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    imgLyTitleBar.onMenuStateLeave();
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
