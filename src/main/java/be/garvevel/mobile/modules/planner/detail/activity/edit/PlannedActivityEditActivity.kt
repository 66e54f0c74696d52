/*
 * Hosts the planned-activity edit screen. It hides the action bar. On first creation it reads the
 * required ID extra and the optional COLOR extra, then installs a PlannedActivityEditFragment as
 * the master fragment.
 */
package be.garvevel.mobile.modules.planner.detail.activity.edit

import android.os.Bundle

import be.garvevel.mobile.R

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlannedActivityEditActivity : Hilt_PlannedActivityEditActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(actionBarToolbar)
        if (supportActionBar != null) {
            supportActionBar!!.hide()
        }
        // Only runs on a fresh start, because after recreation the fragment manager has already
        // restored the fragment.
        if (savedInstanceState == null) {
            // Throws if the launching intent has no "ID" extra.
            val plannedActivityId = intent.getStringExtra("ID")!!
            val plannedActivityColor = intent.getStringExtra("COLOR")
            setMasterFragment(PlannedActivityEditFragment.newInstance(plannedActivityId, plannedActivityColor), false, false)
        }
    }

    override fun isRecoverableFromProcessDeath(): Boolean = true

    override fun getLayoutId() = R.layout.activity_navigation_master
    override fun infoBarModule(): String {
        return "planner"
    }

    companion object
}
