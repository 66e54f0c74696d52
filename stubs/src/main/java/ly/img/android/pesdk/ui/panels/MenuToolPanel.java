// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.ui.panels;

import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.ToolItem;

/** The main menu of the editor: the list of tools (UiConfigMainMenu.toolList); a tap opens the tool. */
public class MenuToolPanel extends AbstractToolPanel implements DataSourceListAdapter.OnItemClickListener<ToolItem> {
    public RecyclerView toolListView;
    /** The quick options (undo, redo); shown only while this menu is the current tool. */
    public RecyclerView quickOptionListView;
    private DataSourceListAdapter toolAdapter;
    private DataSourceListAdapter quickOptionAdapter;

    @Keep
    public MenuToolPanel(StateHandler stateHandler) {
        super(stateHandler);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.imgly_panel_tool_main_menu;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public int getHistoryLevel() {
        return 0;
    }

    @Override
    protected void onAttached(Context context, View panelView) {
        super.onAttached(context, panelView);
        UiConfigMainMenu config = getStateModel(UiConfigMainMenu.class);
        toolListView = panelView.findViewById(R.id.optionList);
        quickOptionListView = panelView.findViewById(R.id.quickOptionList);
        if (toolListView != null) {
            toolListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            toolAdapter = new DataSourceListAdapter();
            toolAdapter.setData(config.getToolList());
            toolAdapter.setOnItemClickListener(this);
            toolListView.setAdapter(toolAdapter);
        }
        if (quickOptionListView != null) {
            quickOptionListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            quickOptionAdapter = new DataSourceListAdapter();
            quickOptionAdapter.setData(config.getQuickOptionsList());
            quickOptionListView.setAdapter(quickOptionAdapter);
        }
        onMenuChanged();
    }

    @Override
    public void onItemClick(ToolItem item) {
        if (item != null) getStateModel(UiStateMenu.class).openMainTool(item.getId());
    }

    /** The history or the tools changed: the quick options show what can be done now. */
    public void onMenuChanged() {
        if (quickOptionAdapter != null) quickOptionAdapter.notifyDataSetChanged();
        if (quickOptionListView != null) {
            HistoryState historyState = getStateModel(HistoryState.class);
            quickOptionListView.setAlpha(historyState.hasUndoState(0) || historyState.hasRedoState(0) ? 1f : 0.5f);
        }
    }

    @Override
    protected void onDetached() {
    }
}
