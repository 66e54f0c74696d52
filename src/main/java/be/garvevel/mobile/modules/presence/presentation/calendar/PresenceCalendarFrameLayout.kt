/*
 * Draws one calendar day cell's marks over its normal content. First come the free-day halves or a
 * full circle, then a today circle and a selected-day circle. Each circle is smaller than the one
 * before, so the outer ones stay visible as rings. PresenceCalendar sets the fields and
 * invalidates on each bind.
 */
package be.garvevel.mobile.modules.presence.presentation.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.presence.data.entities.PartOfFreeDayApiModel

class PresenceCalendarFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    var freeDayAm : PartOfFreeDayApiModel? = null
    var freeDayPm : PartOfFreeDayApiModel? = null
    var isSelectedDay : Boolean = false
    var isToday : Boolean = false
    /**
     * Defaults to true; when it is false, onDraw draws nothing of its own.
     */
    var inMonthBoundaries : Boolean = true

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if(!inMonthBoundaries) return

        // Equal background colors on both halves give one full circle of radius width/2 - 5,
        // centered on the cell. For example, a 100-pixel-wide cell gets radius 45.
        if(freeDayAm != null && freeDayPm != null && freeDayAm!!.color.backgroundColor == freeDayPm!!.color.backgroundColor) {
            val x: Float = width.toFloat() / 2
            val y: Float = height.toFloat() / 2
            val r: Float = (width.toFloat() / 2) - 5F
            canvas?.apply {
                drawCircle(x, y, r, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = freeDayPm!!.color.backgroundColor
                })
            }
        }
        else {
            freeDayAm?.apply {
                canvas?.apply {
                    // Angles run clockwise from the 3 o'clock direction, so starting at 135 and
                    // sweeping 180 covers the upper-left half, split along the diagonal. The pm
                    // arc from 315 covers the lower-right half. Both arcs use an oval inset 5
                    // pixels.
                    drawArc(5F, 5F, this@PresenceCalendarFrameLayout.width.toFloat() - 5F, this@PresenceCalendarFrameLayout.height.toFloat() - 5F, 135F, 180F, true, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        color = freeDayAm!!.color.backgroundColor
                    })
                }
            }

            freeDayPm?.apply {
                canvas?.apply {
                    drawArc(5F, 5F, this@PresenceCalendarFrameLayout.width.toFloat() - 5F, this@PresenceCalendarFrameLayout.height.toFloat() - 5F, 315F, 180F, true, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        color = freeDayPm!!.color.backgroundColor
                    })
                }
            }
        }

        // Example for a 100-pixel-wide cell with a free-day entry: radius 45 becomes 40 for
        // today's circle. The selected circle is then 35, or 40 when the day is not today.
        var radius : Float = (width.toFloat() / 2) - 5F

        if(freeDayAm != null || freeDayPm != null) radius -= 5F

        // The selected-day circle sits inside the current-day circle
        val selectedRadius : Float = if(isToday) radius - 5F else radius

        if(isToday) {
            val x: Float = width / 2F
            val y: Float = height / 2F
            canvas?.apply {
                drawCircle(x, y, radius, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = ContextCompat.getColor(context, R.color.presences_calendar_current_day_background)
                })
            }
        }

        if(isSelectedDay) {
            val x: Float = width / 2F
            val y: Float = height / 2F
            canvas?.apply {
                drawCircle(x, y, selectedRadius, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = ContextCompat.getColor(context, R.color.presences_calendar_selected_day_background)
                })
            }
        }
    }
}
