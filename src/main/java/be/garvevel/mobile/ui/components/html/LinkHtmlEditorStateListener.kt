/*
 * Keeps the toolbar in step with the editor's reported decorations. Each report replaces
 * controls._types, which removeFormat reads, greys every mapped button and highlights those whose
 * type is active. For example, [BOLD, UNORDEREDLIST] highlights bold and bullets.
 */
package be.garvevel.mobile.ui.components.html

import android.widget.ImageButton

class LinkHtmlEditorStateListener(
    private val controls: SmscHtmlEditorControls,
    private val typeViewMap: Map<SmscHtmlEditor.Type, ImageButton>,
    private val orderedListView: ImageButton
) : SmscHtmlEditor.OnDecorationStateListener {
    override fun onStateChangeListener(text: String?, types: List<SmscHtmlEditor.Type>) {
        controls._types = types

        typeViewMap.values.forEach { button -> controls.markAsDisabled(button) }

        types.forEach {
            typeViewMap[it]?.run { controls.markAsEnabled(this) }
        }
        // Runs after the highlighting, so the button passed as orderedListView ends up grey even
        // if ORDEREDLIST is reported along with UNORDEREDLIST.
        if (types.contains(SmscHtmlEditor.Type.UNORDEREDLIST)) {
            controls.markAsDisabled(orderedListView)
        }
    }
}
