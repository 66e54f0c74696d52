/*
 * A white Material app bar that adds the SmscHeaderDropdown layout's views under itself and
 * exposes them through binding. While the bar collapses, SmscHeaderOffsetListener reshapes the
 * SmscCurvedView with id curvedView, if the layout holds one.
 */
package be.garvevel.mobile.ui.components.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import be.garvevel.mobile.R
import be.garvevel.mobile.ui.databinding.SmscHeaderDropdownBinding
import com.google.android.material.appbar.AppBarLayout

class SmscHeaderDropdown @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppBarLayout(context, attrs, defStyleAttr) {

    val binding = SmscHeaderDropdownBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.c_white))

        addOnOffsetChangedListener(SmscHeaderOffsetListener(this))
    }
}
