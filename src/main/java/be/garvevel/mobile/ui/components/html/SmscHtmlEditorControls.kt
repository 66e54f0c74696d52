/*
 * A horizontally scrolling formatting toolbar for SmscHtmlEditor, inflated from
 * html_editor_controls. linkHtmlEditor must run before any click or removeFormat, because editor
 * is lateinit. Each button's look is stored in its tag: true means highlighted, false means grey.
 * changeColor flips that look on a click, and the editor's decoration listener resets all looks
 * and _types on each report.
 */
package be.garvevel.mobile.ui.components.html

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentManager
import be.garvevel.mobile.R

class SmscHtmlEditorControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    lateinit var editor: SmscHtmlEditor

    /**
     * The decorations active at the caret as last reported by LinkHtmlEditorStateListener. It
     * stays empty until the first report, so removeFormat sends nothing before then.
     */
    var _types: List<SmscHtmlEditor.Type> = emptyList()

    init {
        inflate(context, R.layout.html_editor_controls, this)
    }

    /**
     * Wires the buttons to the editor: text styles, lists, undo/redo, and the text colour picker
     * (request code 346, answered through SmscColorPickerDialogFragment.Listener).
     */
    fun linkHtmlEditor(editor: SmscHtmlEditor, fragmentManager: FragmentManager, isWide: Boolean) {
        this.editor = editor
        val bold = findViewById<ImageButton>(R.id.btnBold)
        val italic = findViewById<ImageButton>(R.id.btnItalic)
        val underline = findViewById<ImageButton>(R.id.btnUnderline)
        val bullets = findViewById<ImageButton>(R.id.btnBullets)
        val numbers = findViewById<ImageButton>(R.id.btnNumbers)
        // The ids are the branch keys of the click listeners. Bold, italic and underline use 0, 1
        // and 2. For the list and undo/redo buttons, 0 selects bullets or undo and 1 selects
        // numbers or redo.
        bold.setOnClickListener(TextStyleClickListener(editor, this, bold, 0))
        italic.setOnClickListener(TextStyleClickListener(editor, this, italic, 1))
        underline.setOnClickListener(TextStyleClickListener(editor, this, underline, 2))
        // Each list button is given the other one, so choosing one list style greys the other.
        bullets.setOnClickListener(ListStyleClickListener(this, editor, bullets, numbers, 0))
        numbers.setOnClickListener(ListStyleClickListener(this, editor, numbers, bullets, 1))
        findViewById<ImageButton>(R.id.btnUndo).setOnClickListener(UndoRedoClickListener(editor, 0))
        findViewById<ImageButton>(R.id.btnRedo).setOnClickListener(UndoRedoClickListener(editor, 1))
        // Request code 346 identifies this picker's result to whoever implements
        // SmscColorPickerDialogFragment.Listener.
        findViewById<ImageButton>(R.id.btnTextColor).setOnClickListener(ColorPickerClickListener(346, isWide, fragmentManager))
        // All style buttons start grey with tag false until the editor reports its first state.
        listOf(bold, italic, underline, bullets, numbers).forEach { markAsDisabled(it) }
        editor.setOnDecorationChangeListener(
            LinkHtmlEditorStateListener(
                this,
                mapOf(
                    SmscHtmlEditor.Type.BOLD to bold,
                    SmscHtmlEditor.Type.ITALIC to italic,
                    SmscHtmlEditor.Type.UNDERLINE to underline,
                    SmscHtmlEditor.Type.UNORDEREDLIST to bullets,
                    SmscHtmlEditor.Type.ORDEREDLIST to numbers,
                ),
                numbers,
            )
        )
    }

    fun changeColor(button: ImageButton) {
        // A null tag counts as not highlighted. Any other tag must be a Boolean, or the cast
        // throws.
        if (button.tag == null || button.tag as Boolean == false) {
            markAsEnabled(button)
        } else {
            markAsDisabled(button)
        }
    }

    fun markAsDisabled(button: ImageButton) {
        // Removing the background drops the rounded highlight drawable, and the grey tint marks
        // the button as inactive.
        button.background = null
        ImageViewCompat.setImageTintList(
            button,
            ColorStateList.valueOf(ContextCompat.getColor(button.context, R.color.c_grey))
        )
        button.tag = false
    }

    fun markAsEnabled(button: ImageButton) {
        button.background =
            ContextCompat.getDrawable(button.context, R.drawable.html_editor_rounded_corner_selected)
        // Clearing the tint lets the icon show its own colours on top of the highlight background.
        ImageViewCompat.setImageTintList(button, null)
        button.tag = true
    }

    /**
     * For each style that _types lists as active, sends the same setter call that style's button
     * sends. For example, [BOLD, UNDERLINE] sends setBold and setUnderline but not setItalic. It
     * changes no button look itself.
     */
    fun removeFormat() {
        if (_types.contains(SmscHtmlEditor.Type.BOLD)) {
            editor.exec("javascript:RE.setBold();")
        }
        if (_types.contains(SmscHtmlEditor.Type.ITALIC)) {
            editor.exec("javascript:RE.setItalic();")
        }
        if (_types.contains(SmscHtmlEditor.Type.UNDERLINE)) {
            editor.exec("javascript:RE.setUnderline();")
        }
    }
}
