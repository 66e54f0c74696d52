package be.garvevel.mobile.modules.live

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.modules.CommsScreens
import be.garvevel.mobile.modules.live.session.LiveSessionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Live sessions: the list, and starting and joining a session. */
@RunWith(RobolectricTestRunner::class)
class LiveJobsTest {
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    companion object {
        @JvmStatic
        @BeforeClass
        fun trust() = CommsScreens.trustTheStandIn()
    }

    @Test
    fun theOwnerStartsASessionAndJoinsIt() {
        platform.signIn("teacher", "teacher-pass")
        val sessions = CommsScreens.show(LiveSessionsFragment().apply { arguments = Bundle() })
        CommsScreens.clickRow({ sessions.requireView() }, "Maths revision")

        val session = CommsScreens.open(LiveSessionActivity::class.java, sessions.requireActivity())
        val opened = session.intent
        CommsScreens.find({ session.window.decorView }, session.getString(R.string.Live_session_button_start)).performClick()

        // started on the platform, then joined in the browser through a one-time sign-in link
        val browser: Intent = waitFor { shadowOf(session).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://demo.garvevel.be/live/live-1/join", Uri.parse(browser.dataString).getQueryParameter("redirect"))
        val again = Robolectric.buildActivity(LiveSessionActivity::class.java, opened).setup().get()
        CommsScreens.find({ again.window.decorView }, again.getString(R.string.Live_session_button_join))
    }

    @Test
    fun aParticipantWaitsUntilTheOwnerStarts() {
        platform.signIn("pupil", "pupil-pass")
        val sessions = CommsScreens.show(LiveSessionsFragment().apply { arguments = Bundle() })
        CommsScreens.clickRow({ sessions.requireView() }, "Maths revision")
        val session = CommsScreens.open(LiveSessionActivity::class.java, sessions.requireActivity())
        CommsScreens.find({ session.window.decorView }, session.getString(R.string.Live_session_subtitle_inactive))
        CommsScreens.find({ session.window.decorView }, session.getString(R.string.Live_session_button_refresh))
    }
}
