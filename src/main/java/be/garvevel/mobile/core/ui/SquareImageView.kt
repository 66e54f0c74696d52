/*
 * Measures the image against the width constraint for both sides. An exact 300px width therefore
 * yields a 300x300 view.
 */
package be.garvevel.mobile.core.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class SquareImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed as the height spec, so the parent's height constraint is
        // ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
