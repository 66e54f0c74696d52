/*
 * Hosts the planned placeholder detail screen: it passes the placeholder ID and optional color
 * from the launching intent into a PlannedPlaceholderFragment, which it shows as the master
 * fragment. The toolbar becomes the action bar but is then hidden.
 */
package be.garvevel.mobile.modules.planner.detail.placeholder

import android.os.Bundle

import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.R

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlannedPlaceholderActivity : Hilt_PlannedPlaceholderActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After a restart following process death, setup stops here.
        if (restartingAfterProcessDeath) {
            return
        }

        setSupportActionBar(actionBarToolbar)
        if (supportActionBar != null) {
            supportActionBar!!.hide()
        }

        // This runs only on first creation, because on recreation the fragment manager restores
        // the existing fragment.
        if (savedInstanceState == null) {
            // This throws if the intent lacks the ID, while the color may be null.
            val plannedPlaceholderId = intent.getStringExtra(EXTRA_PLANNED_PLACEHOLDER_ID)!!
            setMasterFragment(PlannedPlaceholderFragment.newInstance(plannedPlaceholderId, intent.getStringExtra(EXTRA_COLOR)), false, false)
        }
    }

    public override fun getLayoutId(): Int {
        return R.layout.activity_navigation_master
    }

    override fun infoBarModule(): String? {
        return "planner"
    }

    companion object {
        const val EXTRA_PLANNED_PLACEHOLDER_ID = "ID"
        const val EXTRA_COLOR = "COLOR"
    }
}
