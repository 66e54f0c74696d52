/*
 * Hosts the planned-routine edit screen. It sets up the action bar, then hides it. It installs an
 * edit fragment built from the intent's ID and COLOR extras, and it declares itself recoverable
 * after process death under the "planner" module.
 */
package be.garvevel.mobile.modules.planner.detail.routine.edit

import android.os.Bundle

import be.garvevel.mobile.R

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlannedRoutineEditActivity : Hilt_PlannedRoutineEditActivity() {

    override fun getLayoutId() = R.layout.activity_navigation_master

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setSupportActionBar(actionBarToolbar)
        supportActionBar?.hide()
        // The fragment is added only on first creation, because after recreation the restored
        // fragment is already present. A missing ID extra throws here, while COLOR may be null.
        if (bundle == null)
            setMasterFragment(
                    PlannedRoutineEditFragment.newInstance(
                            intent.getStringExtra("ID")!!,
                            intent.getStringExtra("COLOR")
                    ),
                    false,
                    false
            )
    }

    override fun isRecoverableFromProcessDeath() = true

    override fun infoBarModule() = "planner"

    companion object
}
