/*
 * Hosts the planned routine detail screen: on first creation it reads the id, colour, name and
 * period from the launching intent and installs a PlannedRoutineFragment built from them as the
 * master fragment.
 */
package be.garvevel.mobile.modules.planner.detail.routine

import android.os.Bundle
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.planner.data.Period
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlannedRoutineActivity : Hilt_PlannedRoutineActivity() {

    override fun isRecoverableFromProcessDeath() = true

    override fun getLayoutId(): Int = R.layout.activity_navigation_master
    override fun infoBarModule(): String = "planner"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(actionBarToolbar)
        supportActionBar?.hide()
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val plannedRoutineId = intent.getStringExtra(PlannedRoutineFragment.ID)!!
            // Colour alone may be missing here, while id, name and period are asserted present by
            // the !! checks.
            val color = intent.getStringExtra(PlannedRoutineFragment.COLOR)
            val name = intent.getStringExtra(PlannedRoutineFragment.NAME)!!
            val period = intent.getParcelableExtra<Period>(PlannedRoutineFragment.PERIOD)!!
            setMasterFragment(PlannedRoutineFragment.newInstance(plannedRoutineId, color, name, period), false, false)
        }
    }

    companion object
}
