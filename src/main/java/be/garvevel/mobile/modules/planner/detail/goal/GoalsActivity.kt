/*
 * Shows the goals list in the activity_navigation_master layout, with the toolbar registered but
 * hidden.
 */
package be.garvevel.mobile.modules.planner.detail.goal

import android.os.Bundle
import be.garvevel.mobile.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Phone host of [GoalsFragment]; the COLOR extra is handed on to it.
 */
@AndroidEntryPoint
class GoalsActivity : Hilt_GoalsActivity() {
    override fun getLayoutId(): Int = R.layout.activity_navigation_master

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(actionBarToolbar)
        supportActionBar?.hide()
        // After recreation the fragment manager restores the fragment itself, so adding another
        // here would stack a duplicate; a missing COLOR extra is passed on as null.
        if (savedInstanceState == null) {
            setMasterFragment(
                GoalsFragment().apply {
                    arguments = Bundle().apply { putString("COLOR", intent.getStringExtra("COLOR")) }
                },
                false,
                false
            )
        }
    }

    override fun infoBarModule() = "planner"

    override fun isRecoverableFromProcessDeath() = true
}
