/*
 * Inflates the HTML editor layout into itself and exposes three of its child views as read-only
 * properties: a content holder, a placeholder text and an SmscHtmlEditor. Callers fill these views
 * and show or hide them.
 */
package be.garvevel.mobile.modules.planner.detail.views.edit

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import be.garvevel.mobile.R
import be.garvevel.mobile.ui.components.html.SmscHtmlEditor

@SuppressLint("ViewConstructor")
class PlannedElementEditHtmlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val contentHolder: LinearLayout
    val txtPlaceholder: TextView
    val htmlEditor: SmscHtmlEditor

    /**
     * The layout must be inflated before the lookups, because findViewById searches only views
     * already attached under this FrameLayout.
     */
    init {
        View.inflate(context, R.layout.planned_element_view_html_editor, this)
        contentHolder = this.findViewById(R.id.linear_organisation)
        txtPlaceholder = this.findViewById(R.id.organisation_placeholder)
        htmlEditor = this.findViewById(R.id.editor)
    }
}
