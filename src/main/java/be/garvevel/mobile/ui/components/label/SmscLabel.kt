/*
 * Wraps an inflated card layout so callers set the label's text, text color and background color
 * through this view, with the background color sent to the card instead of the frame.
 */
package be.garvevel.mobile.ui.components.label

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import be.garvevel.mobile.R

import com.google.android.material.card.MaterialCardView

class SmscLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    val card: MaterialCardView
    val label: TextView

    /**
     * The layout must be inflated into this view before any findViewById call, or the lookups
     * would find nothing.
     */
    init {
        inflate(context, R.layout.smsc_label, this)
        card = findViewById(R.id.card)
        val imageView = findViewById<RelativeLayout>(R.id.container)
        label = findViewById<TextView>(R.id.label)
    }

    /**
     * Sends the color to the card's background, leaving this FrameLayout's own background
     * unchanged.
     */
    override fun setBackgroundColor(@ColorInt color: Int) {
        card.setCardBackgroundColor(color)
    }

    fun setLabel(text: String) {
        label.text = text
    }

    fun setTextColor(@ColorInt color: Int) {
        label.setTextColor(color)
    }

}
