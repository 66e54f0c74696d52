/*
 * Hosts the planned lesson screen. It installs the toolbar as the action bar, hides it, and on
 * first creation copies the id, color, name and period extras into a new PlannedLessonFragment
 * shown as the master fragment.
 */
package be.garvevel.mobile.modules.planner.detail.lesson

import android.os.Bundle
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.planner.data.Period
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlannedLessonActivity : Hilt_PlannedLessonActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(actionBarToolbar)
        supportActionBar?.hide()

        // On recreation the fragment manager restores the earlier fragment with its arguments, so
        // adding another one here would stack a duplicate.
        if (savedInstanceState == null) {
            val id = intent.getStringExtra(ID_BUNDLE)!!
            val color = intent.getStringExtra(COLOR_BUNDLE)
            val name = intent.getStringExtra(NAME_BUNDLE)!!
            val period = intent.getParcelableExtra<Period>(PERIOD_BUNDLE)!!

            val fragment = PlannedLessonFragment.newInstance(id, color, name, period)
            setMasterFragment(fragment, false, false)
        }
    }

    override fun getLayoutId() = R.layout.activity_navigation_master

    override fun infoBarModule() = "planner"

    override fun isRecoverableFromProcessDeath() = true

    companion object {

        private const val ID_BUNDLE = "ID"
        private const val COLOR_BUNDLE = "COLOR"
        private const val NAME_BUNDLE = "NAME"
        private const val PERIOD_BUNDLE = "PERIOD"
    }
}
