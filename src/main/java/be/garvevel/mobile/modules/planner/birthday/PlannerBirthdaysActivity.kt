/*
 * Hosts a single birthdays fragment for one date. The date comes from the launching intent's
 * "DATE" extra and is passed on as the fragment's "DATE" argument.
 */
package be.garvevel.mobile.modules.planner.birthday

import android.os.Bundle
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.BaseNavigationActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlannerBirthdaysActivity : Hilt_PlannerBirthdaysActivity() {
    override fun isRecoverableFromProcessDeath() = true
    override fun infoBarModule() = "planner"
    override fun getLayoutId() = R.layout.activity_navigation_master

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(actionBarToolbar)
        setDefaultUpNavigation(true)
        actionBarToolbar.title = getString(R.string.planner_birthdays)

        // This runs only on a fresh start. After recreation the fragment manager restores the
        // existing fragment and its arguments, so adding it again would create a duplicate.
        if (savedInstanceState == null) {
            // A launch without this extra throws here.
            val date = intent.getStringExtra("DATE")!!
            setMasterFragment(
                PlannerBirthdaysFragment().apply {
                    arguments = Bundle().apply {
                        putString("DATE", date)
                    }
                },
                false,
                false
            )
        }
    }

    companion object
}
