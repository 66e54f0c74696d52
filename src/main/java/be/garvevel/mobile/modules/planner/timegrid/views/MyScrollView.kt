/*
 * Adds an assignable callback to ScrollView's scroll notifications.
 */
package be.garvevel.mobile.modules.planner.timegrid.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * A ScrollView that reports its vertical position, so the hours column and the week pages can
 * scroll together.
 */
class MyScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    fun interface ScrollViewListener {
        fun onScrollChanged(scrollView: MyScrollView, x: Int, y: Int, oldx: Int, oldy: Int)
    }

    var scrollViewListener: ScrollViewListener? = null

    override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
        super.onScrollChanged(x, y, oldx, oldy)
        // Runs after the base class has handled the change, for user and programmatic scrolls
        // alike. View.scrollTo reports only when the offset actually changes.
        scrollViewListener?.onScrollChanged(this, x, y, oldx, oldy)
    }
}
