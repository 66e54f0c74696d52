/*
 * Shows a planner element whose type is not recognised. On first creation it forwards the NAME,
 * COLOR and PERIOD intent extras to a PlannedUnknownTypeFragment set as the master fragment.
 */
package be.garvevel.mobile.modules.planner.detail.unknown

import android.os.Bundle

import be.garvevel.mobile.R
import be.garvevel.mobile.modules.planner.detail.BaseColoredStatusActivity

class PlannedUnknownTypeActivity : BaseColoredStatusActivity() {

    /**
     * Create activity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(actionBarToolbar)
        supportActionBar?.hide()
        // Skipped after recreation, so the restored fragment stays in place instead of a second
        // one being added.
        if (null == savedInstanceState) {
            // PERIOD is required, and the !! assertion throws if it is missing; NAME and COLOR may
            // be null.
            setMasterFragment(
                PlannedUnknownTypeFragment.newInstance(
                    name = intent.getStringExtra("NAME"),
                    color = intent.getStringExtra("COLOR"),
                    period = intent.getParcelableExtra("PERIOD")!!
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
