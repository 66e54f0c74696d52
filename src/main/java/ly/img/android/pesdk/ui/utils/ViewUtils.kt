package ly.img.android.pesdk.ui.utils

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes

/**
 * Some useful class and helper methods for working with Views.
 */
object ViewUtils {
    /**
     * A shared buffer reused by getOriginScreenViewY, so that call is not reentrant across
     * threads.
     */
    @JvmField
    val pos = IntArray(2)

    /**
     * Iterates through every child element
     *
     * @param v The ViewGroup to dive into
     * @param descend If want recursively dive you can set it to true
     * @param callback this called for every view found
     */
    fun eachChild(v: View, descend: Boolean = true, callback: (View) -> Unit) {
        if (v is ViewGroup) {
            for (idx in 0 until v.childCount) {
                v.getChildAt(idx).let {
                    callback(it)
                    if (descend) {
                        // Depth-first: the callback sees a child before its descendants.
                        eachChild(it, descend, callback)
                    }
                }
            }
        }
    }

    /**
     * calculates the absolute origin view screen y position by removing its translation
     *
     * @param v the view to calculate y position for
     * @return returns the screen y position without translation, or 0 if the view is null
     */
    @JvmStatic
    fun getOriginScreenViewY(v: View?) = if (v != null) {
        v.getLocationOnScreen(pos)
        // Subtracts translationY so the result is the laid-out position; for example, on-screen y
        // 300 with translation 50 gives 250.
        pos[1] - v.translationY
    } else 0f

    /**
     * Finds a view up to the parent hierarchy.
     *
     * @param v The view from where it should start to climb up
     * @param viewId The id of the searched view
     *
     * @return Returns the first founded view or null.
     */
    fun findViewByIdInParent(v: View, @IdRes viewId: Int): View? {
        // if we reach rootView of content Container we stop the loop
        val parent = (v.parent as? View)
                ?: return null

        // This also searches the parent's whole subtree, including v and its siblings.
        val view = parent.findViewById<View>(viewId)

        if (view != null) {
            return view
        } else if (parent !== v) {
            return findViewByIdInParent(parent, viewId)
        }

        return null
    }
}
