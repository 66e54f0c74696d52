/*
 * Hosts the fragment for editing mini-database items as its master fragment. It passes along the
 * API type and the starting item list that it reads from the launching intent.
 */
package be.garvevel.mobile.modules.planner.detail.edit.minidb

import android.os.Bundle
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.planner.data.MiniDbItem
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlannerEditMiniDbItemsActivity : Hilt_PlannerEditMiniDbItemsActivity() {

    override fun infoBarModule(): String = "planner"
    override fun getLayoutId() = R.layout.activity_navigation_master

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup runs only when restartingAfterProcessDeath is false, so the fragment is created
        // only on a fresh start.
        if (!restartingAfterProcessDeath) {
            setSupportActionBar(actionBarToolbar)
            supportActionBar?.hide()

            // The caller must supply PARAM_API_TYPE; without it the !! throws while the activity
            // is being created.
            val apiType = intent.getStringExtra(PARAM_API_TYPE)!!
            // A missing item list becomes an empty list when the fragment is created below.
            val miniDbItems = intent.getParcelableArrayListExtra<MiniDbItem>(PARAM_MINI_DB_ITEMS)?.toList()

            setMasterFragment(
                PlannerEditMiniDbItemsFragment.newInstance(apiType, miniDbItems ?: emptyList()),
                false,
                false
            )
        }
    }

    companion object {
        const val PARAM_API_TYPE = "PARAM_API_TYPE"
        const val PARAM_MINI_DB_ITEMS = "PARAM_MINI_DB_ITEMS"
    }

}
