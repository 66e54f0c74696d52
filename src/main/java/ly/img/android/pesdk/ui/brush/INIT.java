/*
 * Registers the brush tool panel and the brush colour panel, each with a title under the same id
 * as its panel, when the class is initialised. Static initialisation runs once per class load, so
 * these four additions happen once.
 */
package ly.img.android.pesdk.ui.brush;

import be.garvevel.mobile.R;

import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.BrushToolPanel;
import ly.img.android.pesdk.ui.panels.ColorOptionBrushToolPanel;

public final class INIT {
    static {
        UiState.addPanel(
                new PanelData("imgly_tool_brush", BrushToolPanel.class)
        );
        UiState.addTitle(
                new TitleData("imgly_tool_brush", R.string.pesdk_brush_title_name)
        );
        UiState.addPanel(
                new PanelData("imgly_tool_brush_color", ColorOptionBrushToolPanel.class)
        );
        UiState.addTitle(
                new TitleData("imgly_tool_brush_color", R.string.pesdk_brush_title_brushColor)
        );
    }
}
