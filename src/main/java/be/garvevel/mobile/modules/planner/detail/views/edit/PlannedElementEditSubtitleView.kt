/*
 * Shows a single subtitle text for planned element editing, inflated from its own layout. Callers
 * set the text with setSubtitle and choose the top spacing with setPaddingTop.
 */
package be.garvevel.mobile.modules.planner.detail.views.edit

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import be.garvevel.extensions.dpToPx
import be.garvevel.mobile.R

@SuppressLint("ViewConstructor")
class PlannedElementEditSubtitleView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {
    val subtitle: TextView

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        View.inflate(context, R.layout.planned_element_view_subtitle, this)
        subtitle = this.findViewById(R.id.text_view)
    }

    /**
     * Replaces all padding on the subtitle. The sides come from planned_element_horizontal_padding
     * and the bottom is 0. The top is 0 when top is true and 16dp converted by dpToPx when it is
     * false.
     */
    fun setPaddingTop(top: Boolean) {
        val sidePadding =
            context.resources.getDimensionPixelSize(R.dimen.planned_element_horizontal_padding)
        val topPadding =
            if (top) 0
            else dpToPx(16, context)
        subtitle.setPadding(sidePadding, topPadding, sidePadding, 0)
    }

    fun setSubtitle(text: String) {
        subtitle.text = text
    }
}
