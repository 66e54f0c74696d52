/*
 * Sends the editor's undo or redo script, chosen by id, and follows it with RE.updateState(). It
 * changes no button looks itself.
 */
package be.garvevel.mobile.ui.components.html

import android.view.View

// id 0 undoes, any other id redoes
class UndoRedoClickListener(
    private val editor: SmscHtmlEditor,
    private val id: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            0 -> {
                editor.exec("javascript:RE.undo();")
                // The two branches differ only in their first script. Both send RE.updateState()
                // second.
                editor.exec("javascript:RE.updateState()")
            }
            else -> {
                editor.exec("javascript:RE.redo();")
                editor.exec("javascript:RE.updateState()")
            }
        }
    }
}
