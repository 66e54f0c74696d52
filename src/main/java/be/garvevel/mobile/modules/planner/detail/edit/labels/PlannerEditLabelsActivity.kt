/*
 * Builds the labels editor only on a normal start. It unpacks the four intent extras and installs
 * PlannerEditLabelsFragment as the master fragment of the shared navigation layout, keeping the
 * toolbar as support action bar but hidden. The info bar is tagged with the planner module.
 */
package be.garvevel.mobile.modules.planner.detail.edit.labels

import android.os.Bundle
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.planner.data.PlannedLabel
import be.garvevel.mobile.modules.planner.data.PlatformLabelLocation
import dagger.hilt.android.AndroidEntryPoint

/**
 * Phone host of [PlannerEditLabelsFragment]; the extras carry the element's api type, its current
 * labels, where its platform labels come from and whether user labels are offered.
 */
@AndroidEntryPoint
class PlannerEditLabelsActivity : Hilt_PlannerEditLabelsActivity() {

    companion object {
        const val PARAM_API_TYPE = "PARAM_API_TYPE"
        const val PARAM_LABELS = "PARAM_LABELS"
        const val PARAM_PLATFORM_LABELS_LOCATION = "PARAM_PLATFORM_LABELS_LOCATION"
        const val PARAM_SHOW_USER_LABELS = "PARAM_SHOW_USER_LABELS"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returns before reading extras or adding a fragment, so everything below runs only when
        // the process was not restored.
        if (restartingAfterProcessDeath) {
            return
        }

        // The toolbar is registered and then hidden; supportActionBar is nullable, hence the safe
        // call.
        setSupportActionBar(actionBarToolbar)
        supportActionBar?.hide()

        // The api type is mandatory: a missing PARAM_API_TYPE extra throws a NullPointerException
        // here. Labels default to an empty list, the location may stay null, and user labels stay
        // off unless the extra is true.
        val apiType = intent.getStringExtra(PARAM_API_TYPE)!!
        val labels = intent.getParcelableArrayListExtra<PlannedLabel>(PARAM_LABELS)?.toList() ?: emptyList()
        val location = intent.getSerializableExtra(PARAM_PLATFORM_LABELS_LOCATION) as PlatformLabelLocation?
        val showUserLabels = intent.getBooleanExtra(PARAM_SHOW_USER_LABELS, false)

        setMasterFragment(
            PlannerEditLabelsFragment.newInstance(apiType, labels, location, showUserLabels),
            false,
            false
        )
    }

    override fun getLayoutId() = R.layout.activity_navigation_master

    override fun infoBarModule() = "planner"
}
