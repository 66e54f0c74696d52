/*
 * Draws the hour and day lines behind the event columns, using the rowHeight and daysCount that
 * WeekFragment.drawGrid sets.
 */
package be.garvevel.mobile.modules.planner.timegrid.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import be.garvevel.mobile.R

/**
 * Background of a week page: a horizontal line at every hour row and a vertical line between the
 * day columns.
 */
class WeeklyViewGrid @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.planner_calendar_day_out_of_month)
        strokeWidth = 1f
    }

    var rowHeight: Int = 0
        set(value) { field = value; invalidate() }

    var daysCount: Int = 7
        set(value) { field = value; invalidate() }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // No hour lines are drawn until rowHeight is known; with 0 the loop below would never
        // advance.
        if (rowHeight > 0) {
            var y = 0f
            while (y < height) {
                canvas.drawLine(0f, y, width.toFloat(), y, paint)
                y += rowHeight
            }
        }
        if (daysCount > 1) {
            // A float width makes the lines fall on the equal-weight column edges: width 1000 and
            // five days give lines at 200, 400, 600 and 800.
            val columnWidth = width / daysCount.toFloat()
            for (i in 1 until daysCount) {
                val x = i * columnWidth
                canvas.drawLine(x, 0f, x, height.toFloat(), paint)
            }
        }
    }
}
