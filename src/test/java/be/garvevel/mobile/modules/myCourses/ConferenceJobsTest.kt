/*
 * Robolectric tests of a course's video conference screen. The screen is reached by logging in,
 * opening Courses from the menu, the Mathematics course and its Video conference item. The teacher
 * starts a session and is sent to a browser. The pupil sees that no session exists, and can still
 * retry a refresh after the network drops.
 */
package be.garvevel.mobile.modules.myCourses

import android.content.Intent
import android.net.Uri
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.modules.CommsScreens
import be.garvevel.mobile.modules.myCourses.conference.ConferenceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A course's video conference, opened from the course in the menu's Courses: the teacher creates it and joins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp") // the teacher's menu and the course's items all in sight
class ConferenceJobsTest {
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    companion object {
        @JvmStatic
        @BeforeClass
        fun trust() = TestPlatform.trustTheStandIn()
    }

    /**
     * Each click must come before the open that pops the intent it started, course screen first,
     * then conference screen.
     */
    private fun openConference(user: String, password: String): ConferenceActivity {
        val main = platform.openFromMenu(user, password, "Courses", MyCoursesMasterFragment::class.java)
        CommsScreens.clickRow({ main.window.decorView }, "Mathematics")
        val course = CommsScreens.open(MyCoursesActivity::class.java, main)
        CommsScreens.clickRow({ course.window.decorView }, "Video conference")
        return CommsScreens.open(ConferenceActivity::class.java, course)
    }

    @Test
    fun aTeacherCreatesTheCoursesConferenceAndJoinsIt() {
        val conference = openConference("teacher", "teacher-pass")
        CommsScreens.find({ conference.window.decorView }, conference.getString(R.string.garvevelLive_startSessionButton)).performClick()

        val browser: Intent = waitFor { shadowOf(conference).nextStartedActivity }
        // The browser URL carries a redirect query parameter that is itself a URL; the join path
        // is read from that inner URL.
        val joined = Uri.parse(Uri.parse(browser.dataString).getQueryParameter("redirect"))
        // Only the last path segment is dropped, so /conference/join/1/x becomes
        // /conference/join/1/ with the slash added back.
        assertEquals("/conference/join/1/", joined.path!!.substringBeforeLast('/') + "/")
    }

    @Test
    fun aPupilFindsNoConferenceUntilTheTeacherCreatesIt() {
        val conference = openConference("pupil", "pupil-pass")
        CommsScreens.find({ conference.window.decorView }, conference.getString(R.string.garvevelLive_noSessionTitle))
    }

    @Test
    fun aPupilWhoseRefreshFailsCanRefreshAgain() {
        val conference = openConference("pupil", "pupil-pass")
        CommsScreens.find({ conference.window.decorView }, conference.getString(R.string.garvevelLive_noSessionTitle))
        // the network goes away: the stand-in stops, and the app's open connections to it with it
        platform.close()
        // Evicting OkHttp's pooled connections forces the refresh to open a new connection, which
        // then fails because the server is closed.
        Application.getInstance().appComponent.httpClientFactory().defaultHTTPClient.connectionPool.evictAll()
        CommsScreens.find({ conference.window.decorView }, conference.getString(R.string.refresh)).performClick()
        // After the failed refresh the refresh button must still be shown, so the pupil can try
        // again.
        CommsScreens.find({ conference.window.decorView }, conference.getString(R.string.refresh))
    }
}
