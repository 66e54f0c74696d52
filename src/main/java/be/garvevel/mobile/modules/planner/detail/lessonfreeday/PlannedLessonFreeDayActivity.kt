/*
 * Hosts the detail screen of a planned lesson-free day. It hides the action bar and, on first
 * creation, builds the detail fragment from the intent extras ID, COLOR, NAME, PERIOD and ICON.
 */
package be.garvevel.mobile.modules.planner.detail.lessonfreeday

import android.os.Bundle

import be.garvevel.mobile.R
import be.garvevel.mobile.modules.planner.data.Period

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlannedLessonFreeDayActivity :
        Hilt_PlannedLessonFreeDayActivity() {
    override fun isRecoverableFromProcessDeath() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(actionBarToolbar)
        supportActionBar?.hide()
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment with its arguments, so adding another would stack a duplicate. Every extra
        // except COLOR is required, and a missing one throws here.
        if (savedInstanceState == null) {
            setMasterFragment(
                    PlannedLessonFreeDayFragment.newInstance(
                            plannedLessonFreeDayId = intent.getStringExtra("ID")!!,
                            color = intent.getStringExtra("COLOR"),
                            name = intent.getStringExtra("NAME")!!,
                            period = intent.getParcelableExtra<Period>("PERIOD")!!,
                            icon = intent.getStringExtra("ICON")!!,
                    ),
                    false,
                    false
            )
        }
    }

    override fun infoBarModule(): String = "planner"

    override fun getLayoutId() = R.layout.activity_navigation_master

    companion object
}
