package be.garvevel.mobile.modules.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Inflates a list row with the inflater of the given view's context.
 */
object DashboardAdapterInflater {

    /**
     * [name] is the name of the view argument; it is not used.
     */
    @JvmStatic
    fun inflate(view: View, name: String, @LayoutRes layout: Int, parent: ViewGroup?, attachToParent: Boolean): View =
        LayoutInflater.from(view.context).inflate(layout, parent, attachToParent)
}
