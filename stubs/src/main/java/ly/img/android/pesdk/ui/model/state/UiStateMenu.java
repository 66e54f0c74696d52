// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.ui.model.state;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.manager.ImglyState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;

/**
 * The stack of open tools of the editor: the main menu at the bottom, the tool the user opened
 * above it, and its sub tools. The ToolContainer shows the top one.
 */
public class UiStateMenu extends ImglyState {
    public static final String MAIN_TOOL_ID = "imgly_tool_mainmenu";
    /** The module classes whose static blocks register the panels and titles in UiState. */
    private static final String[] PANEL_MODULES = {
            "ly.img.android.pesdk.ui.all.INIT",
            "ly.img.android.pesdk.ui.brush.INIT",
            "ly.img.android.pesdk.ui.text.INIT",
            "ly.img.android.pesdk.ui.transform.INIT",
    };

    /** An open tool: its panel data and its panel. */
    public static class ToolStackItem {
        public final PanelData panelData;
        public final AbstractToolPanel panel;

        ToolStackItem(PanelData panelData, AbstractToolPanel panel) {
            this.panelData = panelData;
            this.panel = panel;
        }
    }

    private final ArrayList<ToolStackItem> toolStack = new ArrayList<>();

    static {
        for (String module : PANEL_MODULES) {
            try {
                Class.forName(module);
            } catch (ClassNotFoundException | LinkageError e) {
                // module not in this build: its tools are not offered
            }
        }
    }

    private StateHandler getHandler() {
        StateHandler handler = getSettingsHandler();
        if (handler == null) throw new StateUnboundedException();
        return handler;
    }

    @Nullable
    private ToolStackItem createItem(String toolId) {
        PanelData panelData = UiState.Companion.getPanelData(toolId);
        if (panelData == null) return null;
        try {
            AbstractToolPanel panel = panelData.panelClass.getConstructor(StateHandler.class).newInstance(getHandler());
            return new ToolStackItem(panelData, panel);
        } catch (Exception e) {
            throw new RuntimeException("Tool panel \"" + toolId + "\" can not be created", e);
        }
    }

    private void ensureMainTool() {
        if (toolStack.isEmpty()) {
            ToolStackItem main = createItem(MAIN_TOOL_ID);
            if (main != null) toolStack.add(main);
        }
    }

    /** Opens a tool from the main menu, closing any other open tool first. */
    @MainThread
    public void openMainTool(String toolId) {
        ensureMainTool();
        while (toolStack.size() > 1) {
            ToolStackItem left = toolStack.remove(toolStack.size() - 1);
            left.panel.detach(false);
        }
        if (MAIN_TOOL_ID.equals(toolId)) {
            dispatchEvent("UiStateMenu.TOOL_STACK_CHANGED", false);
            dispatchEvent("UiStateMenu.ENTER_GROUND", false);
            return;
        }
        openSubTool(toolId);
    }

    /** Opens a tool above the current one. */
    @MainThread
    public void openSubTool(String toolId) {
        ensureMainTool();
        ToolStackItem item = createItem(toolId);
        if (item == null) return;
        toolStack.add(item);
        dispatchEvent("UiStateMenu.TOOL_STACK_CHANGED", false);
        dispatchEvent("UiStateMenu.ENTER_TOOL", false);
    }

    /** Closes the current tool, keeping (revert false) or undoing (revert true) its changes. */
    @MainThread
    public void goBackwards(boolean revert) {
        if (toolStack.size() <= 1) return;
        ToolStackItem left = toolStack.remove(toolStack.size() - 1);
        left.panel.detach(revert);
        dispatchEvent("UiStateMenu.TOOL_STACK_CHANGED", false);
        dispatchEvent(revert ? "UiStateMenu.LEAVE_AND_REVERT_TOOL" : "UiStateMenu.LEAVE_TOOL", false);
        if (toolStack.size() == 1) dispatchEvent("UiStateMenu.ENTER_GROUND", false);
    }

    public AbstractToolPanel getCurrentTool() {
        ensureMainTool();
        return toolStack.isEmpty() ? null : toolStack.get(toolStack.size() - 1).panel;
    }

    public PanelData getCurrentPanelData() {
        ensureMainTool();
        return toolStack.isEmpty() ? null : toolStack.get(toolStack.size() - 1).panelData;
    }

    public boolean isRootTool() {
        return toolStack.size() <= 1;
    }

    /** The open tools, the main menu first. */
    public ArrayList<ToolStackItem> getToolStack() {
        ensureMainTool();
        return toolStack;
    }

    public void notifyAcceptClicked() {
        dispatchEvent("UiStateMenu.ACCEPT_CLICKED", false);
    }

    public void notifyCancelClicked() {
        dispatchEvent("UiStateMenu.CANCEL_CLICKED", false);
    }

    public void notifyCloseClicked() {
        dispatchEvent("UiStateMenu.CLOSE_CLICKED", false);
    }

    public void notifySaveClicked() {
        dispatchEvent("UiStateMenu.SAVE_CLICKED", false);
    }

    /** A selected layer opens its tool (when it names one); a deselected layer closes it. */
    @MainThread
    public void onLayerListSettingsChanged(LayerListSettings layerListSettings) {
        ly.img.android.pesdk.backend.model.state.AbsLayerSettings selected = layerListSettings.selected;
        String toolId = selected != null ? selected.getLayerToolId() : null;
        PanelData current = getCurrentPanelData();
        if (toolId != null && (current == null || !toolId.equals(current.getId()))) openMainTool(toolId);
    }
}
