/*
 * Applies a list style in the editor. It first clears any active bold, italic or underline, then
 * sends the bullet or numbering script. After that it flips this button's look and greys the other
 * list button.
 */
package be.garvevel.mobile.ui.components.html

import android.view.View
import android.widget.ImageButton

// id 0 toggles bullets, any other id numbers; the other list button is switched off
class ListStyleClickListener(
    private val controls: SmscHtmlEditorControls,
    private val editor: SmscHtmlEditor,
    private val button: ImageButton,
    private val otherListButton: ImageButton,
    private val id: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            0 -> {
                // Reads controls._types, so the inline styles it clears are the ones from the
                // editor's last state report, not the current click.
                controls.removeFormat()
                editor.exec("javascript:RE.setBullets();")
                // The look is toggled from the button's own tag right away, whatever the editor
                // reports later.
                controls.changeColor(button)
                controls.markAsDisabled(otherListButton)
            }
            else -> {
                controls.removeFormat()
                editor.exec("javascript:RE.setNumbers();")
                controls.changeColor(button)
                controls.markAsDisabled(otherListButton)
            }
        }
    }
}
