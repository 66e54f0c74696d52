/*
 * Hosts the live module on the shared navigation master layout and reports "live" as its info bar
 * module. On a normal start it sets the toolbar with the live title, turns off default up
 * navigation and installs a LiveSessionsFragment as the master fragment. After process death it
 * returns right after super.onCreate and skips that setup.
 */
package be.garvevel.mobile.modules.live

import android.os.Bundle

import androidx.fragment.app.Fragment

import be.garvevel.mobile.R
import be.garvevel.mobile.modules.BaseNavigationActivity

class LiveSessionsActivity : BaseNavigationActivity() {
    override fun getLayoutId() = R.layout.activity_navigation_master

    override fun infoBarModule(): String? = "live"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (restartingAfterProcessDeath) return
        setSupportActionBar(actionBarToolbar)
        setDefaultUpNavigation(false)
        actionBarToolbar.title = getString(R.string.Live_module_title)
        val liveSessionsFragment: Fragment = LiveSessionsFragment().apply {
            // The fragment gets an empty but non-null arguments Bundle.
            arguments = Bundle()
        }
        setMasterFragment(liveSessionsFragment, false, false)
    }

    companion object
}
