/*
 * Turns an app bar's collapse offset into a 0..1 fraction and pushes it into the header's
 * SmscOrangeCurvedView with id curvedView; if no such view is found, nothing happens.
 */
package be.garvevel.mobile.ui.components.header

import be.garvevel.mobile.R
import com.google.android.material.appbar.AppBarLayout

class SmscHeaderOffsetListener(private val header: AppBarLayout) :
    AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val totalScrollRange = appBarLayout.totalScrollRange
        // AppBarLayout reports offset 0 when fully expanded and down to -totalScrollRange when
        // fully collapsed. With a range of 200 and an offset of -50 this gives -0.25, which is
        // negated and clamped to 0.25.
        val percentage = offset / totalScrollRange.toFloat()

        header.findViewById<SmscOrangeCurvedView>(R.id.curvedView)
            ?.setPercentage((percentage * -1).coerceIn(0f, 1f))
    }
}
