/*
 * Registers the main menu tool panel and its title under the same id when the class is
 * initialised, so registration happens once per class load.
 */
package ly.img.android.pesdk.ui.all;

import be.garvevel.mobile.R;

import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;

public final class INIT {
    static {
        UiState.addPanel(
                new PanelData("imgly_tool_mainmenu", MenuToolPanel.class)
        );
        UiState.addTitle(
                new TitleData("imgly_tool_mainmenu", R.string.pesdk_editor_title_name)
        );
    }
}
