/*
 * Item decoration that draws a divider drawable under each visible RecyclerView child, on top of
 * the item content, inset from the left by dip density-independent pixels.
 */
package be.garvevel.mobile.common.views.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import be.garvevel.mobile.R

class SMSCListDivider(context: Context?, private val dip: Float = 65f) : RecyclerView.ItemDecoration() {

    private val mDivider: Drawable? = if (context == null) null else ContextCompat.getDrawable(context, R.drawable.smsc_line_divider)


    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val mChildCount = parent.childCount
        for (i in 0 until mChildCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height.
            val top = child.bottom + params.bottomMargin
            val bottom = top + mDivider!!.intrinsicHeight
            // Converts dip to pixels by screen density; for example, the default 65 at density 2
            // gives 130 px.
            val paddingPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dip,
                parent.resources.displayMetrics
            ).toInt()
            // The divider stops 30 raw pixels short of the right padding edge, with no density
            // scaling.
            val rightEmptySpace = 30
            mDivider.setBounds(left + paddingPx, top, right - rightEmptySpace, bottom)
            mDivider.draw(c)
        }
    }
}
