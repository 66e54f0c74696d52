/*
 * Reads and writes the foreground color of the text layer captured by the base panel, offering the
 * text config's color list and recording each choice in the text UI state.
 */
package ly.img.android.pesdk.ui.panels

import androidx.annotation.Keep
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.panels.item.ColorItem

/**
 * Tool-panel to choose the text foreground color function.
 *
 */
open class ColorOptionTextForegroundToolPanel @Keep constructor(stateHandler: StateHandler) :
    ColorOptionTextToolPanel(stateHandler) {

    override fun getColor(): Int {
        // Falls back to 0 when no text layer is captured or the chain yields no color.
        return currentTextLayerSettings?.stickerConfig?.color ?: 0
    }

    override fun getColorList(): ArrayList<ColorItem> {
        return textConfig.textColorList
    }

    override fun setColor(color: Int) {
        // The text UI state is written even with no captured layer, while the layer's config is
        // changed and refreshed only when one exists.
        uiStateText.textColor = color
        currentTextLayerSettings?.apply {
            stickerConfig.color = color
            refreshConfig()
        }
    }

    companion object
}
