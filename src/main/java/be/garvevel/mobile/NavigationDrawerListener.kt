/*
 * Drawer callbacks for a NavigationDrawerActivity. Closing the drawer runs the activity's pending
 * mRunnable and then clears it, so it runs once. Opening the drawer asks the login use case to
 * refresh the menu.
 */
package be.garvevel.mobile

import android.view.View

import androidx.drawerlayout.widget.DrawerLayout

class NavigationDrawerListener(private val activity: NavigationDrawerActivity) : DrawerLayout.DrawerListener {

    override fun onDrawerClosed(view: View) {
        activity.mRunnable?.run()
        activity.mRunnable = null
    }

    override fun onDrawerSlide(view: View, v: Float) {

    }

    override fun onDrawerOpened(view: View) {
        Application.getInstance().appComponent.loginUseCase().refreshMenu()
    }

    override fun onDrawerStateChanged(i: Int) {}
}
