/*
 * Hosts the planner location editor on its own screen. It reads the already-selected MiniDbItem
 * entries and the text location from the launching intent, and hands them to
 * PlannerEditLocationsFragment as its master fragment. The action bar is taken from the toolbar
 * and then hidden.
 */
package be.garvevel.mobile.modules.planner.detail.edit.location

import android.os.Bundle
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.planner.data.MiniDbItem
import be.garvevel.mobile.modules.planner.data.TextLocation
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlannerEditLocationsActivity : Hilt_PlannerEditLocationsActivity() {

    override fun getLayoutId() = R.layout.activity_navigation_master

    override fun infoBarModule() = "planner"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When restartingAfterProcessDeath is set, setup stops here and no fragment is created.
        if (restartingAfterProcessDeath) return
        setSupportActionBar(actionBarToolbar)

        // hide the action bar
        supportActionBar?.hide()

        // Read the intent extras
        val miniDbItemsIntent =
            intent.getParcelableArrayListExtra<MiniDbItem?>("PARAM_MINI_DB_ITEMS")
        val textLocationIntent = intent.getParcelableExtra<TextLocation>("PARAM_TEXT_LOCATION")

        // Add UI
        val fragment = PlannerEditLocationsFragment.newInstance(
            miniDbItems = miniDbItemsIntent?.filterNotNull() ?: emptyList(),
            location = textLocationIntent
        )
        val allowProgressDialog = false
        val popBackStack = false
        setMasterFragment(fragment, allowProgressDialog, popBackStack)
    }

    companion object
}
