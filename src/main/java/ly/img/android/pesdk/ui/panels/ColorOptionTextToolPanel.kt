/*
 * Base class for text color panels. On attach it captures the selected layer from the layer list,
 * but only if that layer is a text layer, and it clears the captured layer on detach. Subclasses
 * read and write colors through that layer between those two calls.
 */
package ly.img.android.pesdk.ui.panels

import android.content.Context
import android.view.View
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.state.UiConfigText
import ly.img.android.pesdk.ui.model.state.UiStateText

/**
 * Tool-panel to choose a text color function.
 *
 */
abstract class ColorOptionTextToolPanel(stateHandler: StateHandler) :
    ColorOptionToolPanel(stateHandler) {
    val textConfig = stateHandler[UiConfigText::class]
    val uiStateText = stateHandler[UiStateText::class]
    private val layerListSettings = stateHandler[LayerListSettings::class]
    /**
     * Null before attach, after detach, or when the selected layer is not a text layer.
     */
    var currentTextLayerSettings: TextLayerSettings? = null
        private set

    /**
     * Undo history for these panels is tracked against the layer list settings.
     */
    override fun getHistorySettings(): Array<Class<out Settings<*>>> = arrayOf(
        LayerListSettings::class.java
    )

    override fun onAttached(context: Context?, panelView: View) {
        super.onAttached(context, panelView)
        // The selection is read once here, so later selection changes do not update this field.
        currentTextLayerSettings = layerListSettings.selected as? TextLayerSettings
    }

    override fun onDetached() {
        super.onDetached()
        currentTextLayerSettings = null
    }

    override fun getHistoryLevel(): Int = -2
}
