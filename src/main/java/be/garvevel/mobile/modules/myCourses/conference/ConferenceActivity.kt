package be.garvevel.mobile.modules.myCourses.conference

import android.os.Bundle
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.BaseNavigationActivity

class ConferenceActivity: BaseNavigationActivity() {
    companion object {
        private const val PLATFORM_ID = "PLATFORM_ID"
        private const val COURSE_ID = "COURSE_ID"
    }

    override val layoutId: Int
        get() = R.layout.activity_navigation_master

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After process death the activity stops here, so no new master fragment is set up.
        if (restartingAfterProcessDeath) return
        setSupportActionBar(actionBarToolbar)
        setDefaultUpNavigation(false)
        // With no extras the screen stays empty. A missing id key is read as 0.
        intent.extras?.let {
            val platformId = it.getLong(PLATFORM_ID)
            val courseId = it.getLong(COURSE_ID)
            // Both ids are forwarded to the fragment as they arrived. This activity does no
            // checking of them.
            setMasterFragment(
                fragment = ConferenceFragment.newInstance(platformId, courseId),
                false,
                false
            )
        }
    }

    override fun infoBarModule() = "conference"
}
