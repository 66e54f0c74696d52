/*
 * Fills a curved band across the top of the view in the c_smsc colour, and the band grows as the
 * percentage rises. setPercentage stores the fraction and calls invalidate, and onDraw rebuilds
 * the path from that fraction and the current size.
 */
package be.garvevel.mobile.ui.components.header

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import be.garvevel.mobile.R

class SmscOrangeCurvedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val path = Path()
    var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var _percentage: Float = 0.0f

    init {
        paint.color = ContextCompat.getColor(context, R.color.c_smsc)
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)


        // The height is split into 33 steps. The band's edge sits at 17 steps when the percentage
        // is 0 and at 33 steps, the full height, when it is 1. For example, a height of 330 gives
        // a step of 10, so the edge runs from y 170 at 0 to y 330 at 1.
        val step = height / 33f
        val y = ((17 + 16 * _percentage) * step)

        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(0f, y)
        // The second control point sits on the bottom edge, at x = 213.5/360 of the width when the
        // percentage is 0 and at the full width when it is 1. This makes the curve dip below its
        // end heights toward the right side.
        path.cubicTo(
            0f,
            y,
            width / 360f * (213.5f + 146.5f * _percentage),
            height.toFloat(),
            width.toFloat(),
            (17 + 16 * _percentage) * step
        )
        path.lineTo(width.toFloat(), 0f)
        path.lineTo(0f, 0f)

        canvas?.drawPath(path, paint)
    }

    fun setPercentage(percentage: Float) {
        this._percentage = percentage
        invalidate()
    }
}
