/*
 * Hosts the birthday-filter fragment with the action bar hidden. Each choice the fragment reports
 * through its Listener becomes an OK result carrying the chosen setting under
 * "RESULT_BIRTHDAY_VALUE".
 */
package be.garvevel.mobile.modules.planner.birthday

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.BaseNavigationActivity

class PlannerBirthdaysSettingsActivity : BaseNavigationActivity(),
    PlannerBirthdaysSettingsDialogFragment.Listener {

    override fun isRecoverableFromProcessDeath() = true
    override fun infoBarModule(): String? = null
    override fun getLayoutId() = R.layout.activity_navigation_master

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(actionBarToolbar)
        supportActionBar?.hide()

        // The fragment is added only on a first start, because a recreated activity gets it back
        // from saved state.
        if (savedInstanceState == null) {
            setMasterFragment(
                PlannerBirthdaysSettingsDialogFragment().apply { arguments = Bundle() },
                false,
                false
            )
        }
    }

    /**
     * The fragment calls this before closing. With no parent fragment, its close() finishes this
     * activity, so the result set here is what the caller receives.
     */
    override fun onSettingClicked(setting: String) {
        val data = Intent()
        data.putExtra("RESULT_BIRTHDAY_VALUE", setting)
        setResult(Activity.RESULT_OK, data)
    }

    companion object
}
