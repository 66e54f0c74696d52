/*
 * Draws the view's text as a filled glyph outline rather than through the normal text rendering.
 * On each draw the paint takes the current text color, typeface and size, the text becomes a path,
 * and the canvas is scaled and shifted before the path is filled.
 */
package ly.img.android.pesdk.ui.model

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.TextView
import ly.img.android.pesdk.backend.model.chunk.MultiRect

open class FontStyleTextView : TextView {
    
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setIncludeFontPadding(false)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        } else {
            setLayerType(LAYER_TYPE_HARDWARE, null)
        }
    }

    val drawBounds = MultiRect.obtain()
    val drawPaint = TextPaint().apply {
        style = Paint.Style.FILL
    }
    val drawPath = Path()

    /**
     * super.draw is not called, so only the path below is drawn, with no background or standard
     * text.
     */
    @SuppressLint("MissingSuperCall")
    override fun draw(canvas: Canvas) {
        drawPaint.color = textColors. getColorForState(drawableState, textColors.defaultColor)
        drawPaint.typeface = typeface
        // The path is built at ten times the text size and the scale by 0.1 below undoes it:
        // textSize 20 gives a 200 path drawn at 20.
        drawPaint.textSize = textSize * 10

        text.toString().let {
            drawPaint.getTextPath(it, 0, it.length, 0f, 0f, drawPath)
        }
        drawPath.computeBounds(drawBounds, false)

        canvas.scale(.1f, .1f, width / 2f, height / 2f)
        // Moves the path's bounds corner to the origin, then offsets by half the gap between view
        // size and path size.
        canvas.translate(-drawBounds.left + (width - drawBounds.width()) / 2f, -drawBounds.top + (height - drawBounds.height()) / 2f)

        canvas.drawPath(drawPath, drawPaint)
    }

    /**
     * Being final, this is the version the constructor's calls always reach.
     */
    final override fun setLayerType(layerType: Int, paint: Paint?) {
        super.setLayerType(layerType, paint)
    }
}
