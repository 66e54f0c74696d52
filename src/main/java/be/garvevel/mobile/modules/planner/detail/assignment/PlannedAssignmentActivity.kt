/*
 * Hosts PlannedAssignmentFragment in the navigation master layout with the action bar hidden,
 * building the fragment from the intent's extras on first creation.
 */
package be.garvevel.mobile.modules.planner.detail.assignment

import android.os.Bundle
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.planner.data.Period
import dagger.hilt.android.AndroidEntryPoint

/**
 * Phone host of the assignment detail; opened from the planner with the ID, COLOR, NAME and
 * PERIOD extras of the tapped element.
 */
@AndroidEntryPoint
class PlannedAssignmentActivity : Hilt_PlannedAssignmentActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_navigation_master
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(actionBarToolbar)
        supportActionBar?.hide()
        // Only on first creation; after recreation the fragment manager restores the fragment.
        savedInstanceState ?: run {
            // ID, NAME and PERIOD must be present or !! throws. COLOR may be missing and is passed
            // on as null.
            val id = intent.getStringExtra("ID")!!
            val color = intent.getStringExtra("COLOR")
            val name = intent.getStringExtra("NAME")!!
            val period = intent.getParcelableExtra<Period>("PERIOD")!!

            setMasterFragment(PlannedAssignmentFragment.newInstance(id, color, name, period), false, false)
        }
    }

    override fun infoBarModule() = "planner"

    /**
     * Declares that this screen may be restored after process death. The fragment keeps its
     * arguments in the saved state, so it can be rebuilt without the extras.
     */
    override fun isRecoverableFromProcessDeath() = true

    companion object
}
