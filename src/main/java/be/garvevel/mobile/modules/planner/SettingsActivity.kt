/*
 * Hosts the planner settings screen: it hides the action bar and shows a SettingsFragment as the
 * master fragment. It also passes along the weekend option flag from the launching intent.
 */
package be.garvevel.mobile.modules.planner

import android.os.Bundle

import be.garvevel.mobile.R

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity() {

    override fun getLayoutId(): Int =
        R.layout.activity_navigation_master

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After process death it returns right after super.onCreate, without setting up the
        // toolbar or adding the fragment.
        if (restartingAfterProcessDeath) {
            return
        }
        setSupportActionBar(actionBarToolbar)

        if (supportActionBar != null)
            supportActionBar!!.hide()

        // A missing extra reads as false; the value is copied into the fragment's arguments under
        // the same key.
        val weekendOption = intent.getBooleanExtra("PARAM_WEEKEND_OPTION", false)
        val bundle = Bundle()
        bundle.putBoolean("PARAM_WEEKEND_OPTION", weekendOption)

        val settingsFragment = SettingsFragment()
        settingsFragment.arguments = bundle

        setMasterFragment(settingsFragment, false, false)
    }

    override fun infoBarModule(): String? {
        return "planner"
    }

    companion object
}
