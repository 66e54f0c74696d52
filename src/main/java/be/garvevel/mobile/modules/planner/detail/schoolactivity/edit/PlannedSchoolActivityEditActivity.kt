/*
 * Hosts the school activity edit screen. On a fresh start it reads the ID and COLOR intent extras
 * and installs a PlannedSchoolActivityEditFragment built from them as the master fragment.
 */
package be.garvevel.mobile.modules.planner.detail.schoolactivity.edit

import android.os.Bundle

import be.garvevel.mobile.R

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlannedSchoolActivityEditActivity : Hilt_PlannedSchoolActivityEditActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(actionBarToolbar)
        supportActionBar?.hide()
        // Runs only on first creation, so a fragment restored from saved state is kept rather than
        // replaced.
        if (null == savedInstanceState) {
            // The ID extra must be present, or the !! assertion throws; COLOR may be null and is
            // passed on as is.
            setMasterFragment(
                PlannedSchoolActivityEditFragment.newInstance(
                    intent.getStringExtra("ID")!!,
                    intent.getStringExtra("COLOR")
                ),
                false,
                false
            )
        }
    }

    override fun isRecoverableFromProcessDeath() = true
    override fun getLayoutId() = R.layout.activity_navigation_master
    override fun infoBarModule() = "planner"

    companion object
}
