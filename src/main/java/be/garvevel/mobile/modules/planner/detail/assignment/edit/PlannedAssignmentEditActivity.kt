/*
 * Hosts the planned-assignment edit screen. On first creation it reads the required ID extra and
 * the optional COLOR extra, then installs PlannedAssignmentEditFragment as the master fragment.
 * The toolbar is set as the action bar and then hidden.
 */
package be.garvevel.mobile.modules.planner.detail.assignment.edit

import android.os.Bundle

import be.garvevel.mobile.R

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlannedAssignmentEditActivity : Hilt_PlannedAssignmentEditActivity() {
    override fun getLayoutId(): Int = R.layout.activity_navigation_master

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(getActionBarToolbar())
        supportActionBar?.hide()

        // This is skipped on recreation, so the fragment is not added a second time.
        if (savedInstanceState == null) {
            val id = checkNotNull(intent.getStringExtra("ID"))
            val color: String? = intent.getStringExtra("COLOR")
            setMasterFragment(PlannedAssignmentEditFragment.newInstance(id, color), false, false)
        }
    }

    override fun isRecoverableFromProcessDeath(): Boolean = true

    override fun infoBarModule(): String = "planner"

    companion object
}
