/*
 * A search field whose clear button empties the typed text and whose keyboard search action is
 * marked as handled.
 */
package be.garvevel.mobile.ui.components.search

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import be.garvevel.mobile.R


class SmscSearchInputView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : FrameLayout(context, attrs, defStyleAttr) {
    val editText: EditText

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        inflate(context, R.layout.smsc_search_input_view, this)
        editText = findViewById(R.id.editText)
        // Clears the existing Editable in place, so the field itself is kept.
        findViewById<ImageView>(R.id.btnClear).setOnClickListener { editText.text.clear() }
        // Returning true consumes only the search action. Any other action returns false and gets
        // default handling.
        editText.setOnEditorActionListener { _, actionId, _ ->
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
    }
}
