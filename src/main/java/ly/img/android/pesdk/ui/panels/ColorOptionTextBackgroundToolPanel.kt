/*
 * Lets the user pick the background color of the selected text layer, reusing the text color panel
 * and changing only which color it reads, writes and lists. setColor always stores the color in
 * the text UI state, and with a selected layer also in its sticker config before refreshing it.
 * getColor gives 0 when no layer is selected.
 */
package ly.img.android.pesdk.ui.panels

import androidx.annotation.Keep

import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.panels.item.ColorItem

/**
 * Text background color tool panel
 */
@Keep
open class ColorOptionTextBackgroundToolPanel @Keep constructor(stateHandler: StateHandler) :
  ColorOptionTextToolPanel(stateHandler) {

  override fun getColor(): Int = currentTextLayerSettings?.stickerConfig?.backgroundColor ?: 0

  override fun setColor(backgroundColor: Int) {
    uiStateText.textBackgroundColor = backgroundColor
    currentTextLayerSettings?.apply {
      stickerConfig.backgroundColor = backgroundColor
      refreshConfig()
    }
  }

  override fun getColorList(): ArrayList<ColorItem> = textConfig.textBackgroundColorList

  companion object {
    const val TOOL_ID = "imgly_tool_text_background_color"
  }
}
