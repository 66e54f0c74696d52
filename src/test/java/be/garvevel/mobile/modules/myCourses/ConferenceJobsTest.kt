package be.garvevel.mobile.modules.myCourses

import android.content.Intent
import android.net.Uri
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

/** A course's video conference: the teacher creates it and joins. */
@RunWith(RobolectricTestRunner::class)
class ConferenceJobsTest {
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    companion object {
        @JvmStatic
        @BeforeClass
        fun trust() = CommsScreens.trustTheStandIn()
    }

    private fun openConference(): ConferenceActivity {
        // as a course's conference item opens it
        val courses = CommsScreens.host()
        ConferenceActivity.startConference(courses, 1L, 7L)
        return CommsScreens.open(ConferenceActivity::class.java, courses)
    }

    @Test
    fun aTeacherCreatesTheCoursesConferenceAndJoinsIt() {
        platform.signIn("teacher", "teacher-pass")
        val conference = openConference()
        CommsScreens.find({ conference.window.decorView }, conference.getString(R.string.garvevelLive_startSessionButton)).performClick()

        val browser: Intent = waitFor { shadowOf(conference).nextStartedActivity }
        val joined = Uri.parse(Uri.parse(browser.dataString).getQueryParameter("redirect"))
        assertEquals("/conference/join/1/", joined.path!!.substringBeforeLast('/') + "/")
    }

    @Test
    fun aPupilFindsNoConferenceUntilTheTeacherCreatesIt() {
        platform.signIn("pupil", "pupil-pass")
        val conference = openConference()
        CommsScreens.find({ conference.window.decorView }, conference.getString(R.string.garvevelLive_noSessionTitle))
    }
}
