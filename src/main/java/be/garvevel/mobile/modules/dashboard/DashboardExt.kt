/*
 * Builds an SMSCDashboardFragment and swaps it into the given container. Only the title goes into
 * the arguments bundle, under "APP_BAR_TITLE". The items and listener are set directly as
 * properties.
 */
package be.garvevel.mobile.modules.dashboard

import android.os.Bundle

import androidx.fragment.app.Fragment

import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardFragment
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardItem

fun Fragment.replaceFragment(
    title: String?,
    containerViewId: Int,
    items: List<SMSCDashboardItem>,
    listener: SMSCDashboardFragment.Listener?
) {

    val frag = SMSCDashboardFragment().apply {
        arguments = Bundle().apply {
            putString("APP_BAR_TITLE", title)
        }
        this.items = items
        this.listener = listener

    }
    // Nothing happens when fragmentManager is null. The commit is allowed even after the state has
    // been saved.
    fragmentManager?.beginTransaction()?.let {
        it.replace(containerViewId, frag)
        it.commitAllowingStateLoss()
    }
}
