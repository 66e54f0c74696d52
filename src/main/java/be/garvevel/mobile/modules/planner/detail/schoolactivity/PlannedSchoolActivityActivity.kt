/*
 * Hosts the school activity detail screen. It registers the toolbar as the action bar and then
 * hides it. On a fresh launch it reads the id, color, name, period and icon extras from the intent
 * and installs a fragment built from them as the master fragment. When recreated with saved state
 * it builds no new fragment.
 */
package be.garvevel.mobile.modules.planner.detail.schoolactivity

import android.os.Bundle

import be.garvevel.mobile.R
import be.garvevel.mobile.modules.planner.data.Period

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlannedSchoolActivityActivity : Hilt_PlannedSchoolActivityActivity() {

    override fun getLayoutId(): Int = R.layout.activity_navigation_master

    override fun infoBarModule(): String = "planner"

    override fun isRecoverableFromProcessDeath(): Boolean = true

    // Intent extra keys
    companion object {
        private const val ID = "ID"
        private const val COLOR = "COLOR"
        private const val NAME = "NAME"
        private const val PERIOD = "PERIOD"
        private const val ICON = "ICON"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(actionBarToolbar)
        if (supportActionBar != null) {
            supportActionBar!!.hide()
        }

        // Only a fresh launch builds the fragment; after recreation the framework restores the
        // existing one, so adding another here would duplicate it.
        if (savedInstanceState == null) {
            val id = intent.getStringExtra(ID)!!
            // Color is the only optional extra; a missing id, name, period or icon throws at its
            // !!.
            val color = intent.getStringExtra(COLOR)
            val name = intent.getStringExtra(NAME)!!
            val period = intent.getParcelableExtra<Period>(PERIOD)!!
            val icon = intent.getStringExtra(ICON)!!
            val fragment = PlannedSchoolActivityFragment.newInstance(id, color, name, period, icon)
            setMasterFragment(fragment, false, false)
        }
    }
}
