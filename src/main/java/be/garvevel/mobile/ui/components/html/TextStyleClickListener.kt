/*
 * Sends the bold, italic or underline script to the editor for the button chosen by id, then flips
 * that button's highlight from its tag without waiting for the editor's state report.
 */
package be.garvevel.mobile.ui.components.html

import android.view.View
import android.widget.ImageButton

// id 0 toggles bold, 1 italic, any other id underline
class TextStyleClickListener(
    private val editor: SmscHtmlEditor,
    private val controls: SmscHtmlEditorControls,
    private val button: ImageButton,
    private val id: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            0 -> {
                editor.exec("javascript:RE.setBold();")
                // The same flip follows every branch, so a second click on a highlighted button
                // greys it again.
                controls.changeColor(button)
            }
            1 -> {
                editor.exec("javascript:RE.setItalic();")
                controls.changeColor(button)
            }
            else -> {
                editor.exec("javascript:RE.setUnderline();")
                controls.changeColor(button)
            }
        }
    }
}
