/*
 * Hosts one course's conference screen. startConference puts the platform and course ids into the
 * launching intent, and onCreate reads them back to install a ConferenceFragment as the master
 * fragment. That fragment then does the conference work.
 */
package be.garvevel.mobile.modules.myCourses.conference

import android.content.Context
import android.content.Intent
import android.os.Bundle
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.BaseNavigationActivity

class ConferenceActivity: BaseNavigationActivity() {
    companion object {
        private const val PLATFORM_ID = "PLATFORM_ID"
        private const val COURSE_ID = "COURSE_ID"

        /**
         * Opens the conference screen of one course of a platform.
         */
        @JvmStatic
        fun startConference(context: Context, platformId: Long, courseId: Long) {
            context.startActivity(Intent(context, ConferenceActivity::class.java)
                    .putExtra(PLATFORM_ID, platformId)
                    .putExtra(COURSE_ID, courseId))
        }
    }

    override fun getLayoutId() = R.layout.activity_navigation_master

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (restartingAfterProcessDeath) return
        setSupportActionBar(actionBarToolbar)
        setDefaultUpNavigation(false)
        // Without extras, no fragment is set. A missing key reads as 0 through getLong, so both
        // ids must be put in by startConference.
        intent.extras?.let {
            val platformId = it.getLong(PLATFORM_ID)
            val courseId = it.getLong(COURSE_ID)
            setMasterFragment(
                ConferenceFragment.newInstance(platformId, courseId),
                false,
                false
            )
        }
    }

    override fun infoBarModule() = "conference"
}
