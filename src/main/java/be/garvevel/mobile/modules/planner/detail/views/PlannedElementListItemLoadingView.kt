/*
 * Inflates a fixed layout into itself as a list row, with no state, data or methods of its own.
 */
package be.garvevel.mobile.modules.planner.detail.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import be.garvevel.mobile.databinding.PlannedElementViewListItemLoadingViewBinding

@SuppressLint("ViewConstructor")
class PlannedElementListItemLoadingView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Two-argument form for XML inflation; it passes 0 as defStyleAttr, and there is no
     * constructor taking a context alone.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        PlannedElementViewListItemLoadingViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
