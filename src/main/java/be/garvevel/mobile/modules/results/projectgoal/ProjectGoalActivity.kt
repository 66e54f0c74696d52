/*
 * Shows a single project-goal result screen by hosting ProjectGoalFragment and passing the
 * ProjectGoalParams it received under the "PARAMS" extra on to that fragment's arguments. The
 * action bar is hidden because the fragment draws its own toolbar.
 */
package be.garvevel.mobile.modules.results.projectgoal

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.planner.detail.BaseColoredStatusActivity

class ProjectGoalActivity : BaseColoredStatusActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(actionBarToolbar)
        supportActionBar?.hide()
        // The fragment is only added on a fresh start, because after recreation the fragment
        // manager restores the existing fragment and adding another one would duplicate it.
        if (savedInstanceState == null) {
            // Throws if the starting intent has no ProjectGoalParams under "PARAMS".
            val params = intent.getParcelableExtra<ProjectGoalParams>("PARAMS")!!
            setMasterFragment(
                ProjectGoalFragment().apply {
                    arguments = bundleOf("PARAMS" to params)
                },
                false,
                false
            )
        }
    }

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.activity_navigation_master

    override fun infoBarModule(): String = "results"

    override fun isRecoverableFromProcessDeath(): Boolean = true

    companion object
}
