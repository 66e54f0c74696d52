package ly.img.android.pesdk.ui.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.model.data.PanelData
import ly.img.android.pesdk.ui.model.data.TitleData

/**
 * UiState
 * <p>
 *   This class defines how the UI should behave.
 *   If you want to add a Custom-Tool or Custom-Panel you need to add it to this class.
 * </p>
 */
class UiState : ImglyState() {

  /**
   * Null until a tool state is set.
   */
  var toolState: String? = null

  companion object {

    /**
     * Titles and panels live in the companion object, so they are shared by every UiState instance
     * and last for the whole process.
     */
    var titles: ConfigMap<TitleData> = ConfigMap(TitleData::class.java)

    var panels: ConfigMap<PanelData> = ConfigMap(PanelData::class.java)

    @JvmStatic
    fun addTitle(data: TitleData): ConfigMap<TitleData> = titles.apply {
      add(data)
    }

    @JvmStatic
    fun addPanel(data: PanelData): ConfigMap<PanelData> = panels.apply {
      add(data)
    }

    /**
     * Returns null when no panel is registered for the given state.
     */
    fun getPanelData(state: String): PanelData? = panels.get(state)
  }
}
