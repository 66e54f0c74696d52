/*
 * Hosts the lesson-free-day editor. newIntent packs the day's ID and an optional color, and
 * onCreate passes them to a new PlannedLessonFreeDayEditFragment as the master fragment while the
 * action bar stays hidden.
 */
package be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle

import be.garvevel.mobile.R

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlannedLessonFreeDayEditActivity : Hilt_PlannedLessonFreeDayEditActivity() {

    override fun isRecoverableFromProcessDeath() = true

    override fun infoBarModule() = "planner"

    override fun getLayoutId() = R.layout.activity_navigation_master

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(actionBarToolbar)
        supportActionBar?.hide()

        // On recreation the fragment manager has already restored the fragment, so adding a new
        // one here would duplicate it.
        savedInstanceState?.run {
            return
        }

        // ID is required and throws if absent; COLOR may be null and is passed through as is.
        val id = intent.getStringExtra("ID")!!
        val color = intent.getStringExtra("COLOR")
        setMasterFragment(PlannedLessonFreeDayEditFragment.newInstance(id, color), false, false)
    }

    companion object {
        /**
         * Opens the editor for one lesson-free day; the extras are the ones onCreate reads.
         */
        fun newIntent(context: Context?, plannedLessonFreeDayId: String, color: String?): Intent =
            Intent(context, PlannedLessonFreeDayEditActivity::class.java)
                .putExtra("ID", plannedLessonFreeDayId)
                .putExtra("COLOR", color)
    }
}
