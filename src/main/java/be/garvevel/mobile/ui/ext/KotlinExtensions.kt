/*
 * Visibility shortcuts, where GONE also frees the layout space, and a dp to pixel conversion: 16
 * dp at density 2 gives 32f.
 */
package be.garvevel.mobile.ui.ext

import android.content.Context
import android.util.TypedValue
import android.view.View

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.makeGone() {
    visibility = View.GONE
}

fun dpToPxFloat(dp: Float, context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
