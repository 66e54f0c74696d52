/*
 * Custom FrameLayout that inflates R.layout.smsc_feedback into itself and exposes the resulting
 * view binding, so callers can fill in the child views.
 */
package be.garvevel.mobile.ui.components.feedback

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import be.garvevel.mobile.R
import be.garvevel.mobile.ui.databinding.SmscFeedbackBinding

class SmscFeedback @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: SmscFeedbackBinding

    //region == Initiation ==
    init {
        // The view is inflated with attachToRoot false and then added by hand, so the binding is
        // built from the inflated root view.
        val viewHolder = LayoutInflater.from(context).inflate(R.layout.smsc_feedback, this, false)
        addView(viewHolder)
        binding = SmscFeedbackBinding.bind(viewHolder)
    }

    //endregion
}
