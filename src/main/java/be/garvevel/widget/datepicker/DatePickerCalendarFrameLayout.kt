/*
 * Paints a calendar day cell's background behind its children from boolean flags that are read
 * only in onDraw, so changes to them appear on the next draw. A selected week is a strip across
 * the cell, rounded at the Monday and Sunday ends so a row of cells forms one pill. Today gets a
 * hairline outline, and a selected day gets a filled rounded box drawn last, on top.
 */
package be.garvevel.widget.datepicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import be.garvevel.extensions.dpToPxFloat
import be.garvevel.mobile.R

class DatePickerCalendarFrameLayout : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Property initializers run before this body, so the paints take the default color resources;
     * later changes to those fields do not recolor them.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        paintSelectedBackground = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, colorSelectedBackground)
        }
        paintTodayBackground = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 0f
            color = ContextCompat.getColor(context, colorTodayBackground)
        }
        // ViewGroups skip onDraw by default, so without this nothing here is painted.
        setWillNotDraw(false)
    }

    lateinit var paintSelectedBackground: Paint
    lateinit var paintTodayBackground: Paint

    @ColorRes
    var colorSelectedBackground: Int = R.color.planner_selected_day
    @ColorRes
    var colorTodayBackground: Int = R.color.black
    var isSelectedWeek: Boolean = false
    var isSelectedDay: Boolean = false
    var isSunday: Boolean = false
    var isMonday: Boolean = false
    var isToday: Boolean = false

    private fun drawRoundedRectangle(canvas: Canvas?, margin: Float, radius: Float, paint: Paint) {
        canvas?.drawRoundRect(margin, margin, (width.toFloat()) - margin, (height.toFloat()) - margin, radius, radius, paint)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val margin = 5f
        val radius = 8f.dpToPxFloat(context)
        if (isSelectedWeek) {
            if (isMonday) {
                // For width 100 the square strip covers 50 to 100 and the rounded box 5 to 95,
                // leaving the left end rounded and the right end flush with the next cell.
                canvas?.drawRect((width.toFloat() / 2), margin, (width.toFloat()), (height.toFloat()) - margin, paintSelectedBackground)
                drawRoundedRectangle(canvas, margin, radius, paintSelectedBackground)
            } else if (isSunday) {
                canvas?.drawRect(0f, margin, (width.toFloat() / 2f), (height.toFloat()) - margin, paintSelectedBackground)
                drawRoundedRectangle(canvas, margin, radius, paintSelectedBackground)
            } else {
                canvas?.drawRect(0f, margin, (width.toFloat()), (height.toFloat()) - margin, paintSelectedBackground)
            }
        }
        if (isToday) {
            drawRoundedRectangle(canvas, margin, radius, paintTodayBackground)
        }
        if (isSelectedDay) {
            drawRoundedRectangle(canvas, margin, radius, paintSelectedBackground)
        }
    }

}
