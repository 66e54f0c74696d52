/*
 * Hosts the birthday message screen as a full-screen activity. On a fresh start it hides the
 * action bar, reads the user id extra and hands it to a new PlannerBirthdayMessageFragment. After
 * process death it returns early and skips all of this setup.
 */
package be.garvevel.mobile.modules.planner.birthday.message

import android.os.Bundle
import be.garvevel.mobile.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlannerBirthdayMessageActivity : Hilt_PlannerBirthdayMessageActivity() {
    override fun infoBarModule(): String = MODULE_ID

    override fun getLayoutId(): Int = R.layout.activity_navigation_master

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (restartingAfterProcessDeath) return

        setSupportActionBar(actionBarToolbar)
        supportActionBar?.hide()

        // The caller must set this extra; if it is missing, the `!!` throws and the activity
        // crashes.
        val userId: String = intent.getStringExtra(PARAM_USER_ID)!!

        setMasterFragment(
            PlannerBirthdayMessageFragment().apply {
                arguments = Bundle().apply {
                    // Stored under the fragment's OPTION key, the same key that newInstance uses,
                    // so the fragment reads it the same way however it was created.
                    putString(PlannerBirthdayMessageFragment.OPTION, userId)
                }
            },
            false,
            false
        )
    }

    companion object {
        internal const val PARAM_USER_ID = "PARAM_USER_ID"
        private const val MODULE_ID = "planner"
    }
}
