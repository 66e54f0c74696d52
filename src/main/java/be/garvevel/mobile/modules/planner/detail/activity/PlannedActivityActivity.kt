/*
 * Shows one planned activity: on first creation it builds a PlannedActivityFragment from the
 * launching intent's extras and sets it as the master fragment. When re-created from saved state
 * it adds none, because the restored fragment already exists.
 */
package be.garvevel.mobile.modules.planner.detail.activity

import android.os.Bundle
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.planner.data.Period
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlannedActivityActivity : Hilt_PlannedActivityActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_navigation_master
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(actionBarToolbar)
        supportActionBar?.hide()
        savedInstanceState ?: run {
            // ID, NAME and PERIOD are required, and a missing one throws through !!, while COLOR
            // may be null.
            val id = intent.getStringExtra("ID")!!
            val color = intent.getStringExtra("COLOR")
            val name = intent.getStringExtra("NAME")!!
            val period = intent.getParcelableExtra<Period>("PERIOD")!!

            setMasterFragment(PlannedActivityFragment.newInstance(id, color, name, period), false, false)
        }
    }

    override fun infoBarModule() = "planner"

    override fun isRecoverableFromProcessDeath() = true

    companion object
}
