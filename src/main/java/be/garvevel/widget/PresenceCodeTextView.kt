/*
 * Text view whose background is one rounded GradientDrawable, kept and recoloured for the view's
 * whole life.
 */
package be.garvevel.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The presence code of a pupil row: the code's letters, centred on a rounded badge in the code's
 * fill colour. The badge keeps a minimum square size, so an empty code still shows its colour.
 */
class PresenceCodeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The corners and the 32 dp minimum are scaled by density: at density 3 the radius is 18 px
     * and the badge is at least 96 px square.
     */
    private val badge = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = 6f * context.resources.displayMetrics.density
    }

    init {
        gravity = Gravity.CENTER
        val size = (32 * context.resources.displayMetrics.density).toInt()
        minWidth = size
        minHeight = size
        background = badge
    }

    /**
     * Overridden so that a colour only fills the badge. The default would swap in a plain square
     * ColorDrawable and lose the corners.
     */
    override fun setBackgroundColor(color: Int) {
        badge.setColor(color)
        background = badge
        invalidate()
    }
}
