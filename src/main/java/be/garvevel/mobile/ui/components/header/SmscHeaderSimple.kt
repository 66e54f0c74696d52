/*
 * A white Material app bar that inflates the SmscHeaderSimplified layout under itself, exposes it
 * through binding, and lets callers set its title. Collapsing the bar drives the curvedView shape
 * through the same SmscHeaderOffsetListener that SmscHeaderDropdown uses.
 */
package be.garvevel.mobile.ui.components.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import be.garvevel.mobile.R
import be.garvevel.mobile.ui.databinding.SmscHeaderSimplifiedBinding
import com.google.android.material.appbar.AppBarLayout

class SmscHeaderSimple @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppBarLayout(context, attrs, defStyleAttr) {

    val binding = SmscHeaderSimplifiedBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.c_white))

        addOnOffsetChangedListener(SmscHeaderOffsetListener(this))
    }

    fun setTitleText(title: String) {
        // Writes straight into the inflated title view, so the layout must hold a view with id
        // title.
        binding.title.text = title
    }
}
