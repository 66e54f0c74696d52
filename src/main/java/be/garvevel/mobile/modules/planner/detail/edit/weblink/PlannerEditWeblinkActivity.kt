/*
 * Reads the API type and an optional Weblink from the launching intent and shows a
 * PlannerEditWeblinkFragment built from them.
 */
package be.garvevel.mobile.modules.planner.detail.edit.weblink

import android.os.Bundle
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.planner.data.Weblink
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlannerEditWeblinkActivity : Hilt_PlannerEditWeblinkActivity() {

    companion object {

        const val PARAM_WEBLINK = "PARAM_WEBLINK"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When this flag is set, setup stops here, so no fragment is installed.
        if (restartingAfterProcessDeath) {
            return
        }

        setSupportActionBar(actionBarToolbar)
        supportActionBar?.hide()

        // The !! throws if callers omit this extra.
        val apiType = intent.getStringExtra("PARAM_API_TYPE")!!
        // May be null; it is passed to the fragment unchanged.
        val weblink = intent.getParcelableExtra<Weblink>(PARAM_WEBLINK)

        setMasterFragment(PlannerEditWeblinkFragment.newInstance(apiType, weblink), false, false)
    }

    override fun getLayoutId() = R.layout.activity_navigation_master

    override fun infoBarModule() = "planner"
}
