/*
 * Robolectric tests drive the Live sessions module against a TestPlatform whose server state each
 * test can both seed and read back. Every test signs in through openSession, which opens the Live
 * entry from the menu, taps the session row and returns the LiveSessionActivity that the tap
 * started. The assertions mix what the screens show with what the server stored, so a UI action is
 * checked by its effect on the platform's data. The platform is closed after each test, and the
 * class-wide trust step runs once before any of them.
 */
package be.garvevel.mobile.modules.live

import android.content.Intent
import android.net.Uri
import android.widget.CheckBox
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.modules.CommsScreens
import be.garvevel.mobile.modules.live.session.LiveSessionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Live sessions: the list, starting and joining a session, and the rooms in use. */
@RunWith(RobolectricTestRunner::class)
class LiveJobsTest {
    /**
     * JUnit 4 builds a new test-class instance for every test method, so each test gets its own
     * platform and none of the state changes below carry into the next test.
     */
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    companion object {
        // JUnit 4 only accepts static @BeforeClass methods, and @JvmStatic makes this companion
        // function one; without it the class fails to run.
        @JvmStatic
        @BeforeClass
        fun trust() = TestPlatform.trustTheStandIn()
    }

    /**
     * The tap must come before CommsScreens.open, because open takes the activity that the main
     * screen started.
     */
    private fun openSession(user: String, password: String): LiveSessionActivity {
        val main = platform.openFromMenu(user, password, "Live", LiveSessionsFragment::class.java)
        CommsScreens.clickRow({ main.window.decorView }, "Maths revision")
        return CommsScreens.open(LiveSessionActivity::class.java, main)
    }

    @Test
    fun theOwnerStartsASessionWithTheSettingsChosenAndJoinsIt() {
        val session = openSession("teacher", "teacher-pass")
        // The launching intent is kept so the same screen can be rebuilt later from it, once the
        // session has started.
        val opened = session.intent
        // once the session shows, the owner lets participants talk but not show their camera
        val start = CommsScreens.find({ session.window.decorView }, session.getString(R.string.Live_session_button_start))
        // The mic box is only looked up and left alone; the assertion that the mic option is true
        // therefore relies on it being checked when the screen opens.
        CommsScreens.find({ session.window.decorView }, session.getString(R.string.Live_session_settings_mic))
        (CommsScreens.find({ session.window.decorView }, session.getString(R.string.Live_session_settings_cam)) as CheckBox).isChecked = false
        start.performClick()

        // started on the platform, then joined in the browser through a one-time sign-in link
        val browser: Intent = waitFor { shadowOf(session).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The sign-in link itself is opaque; only its redirect parameter is checked, and it must
        // lead to the join page of session live-1.
        assertEquals("https://demo.garvevel.be/live/live-1/join", Uri.parse(browser.dataString).getQueryParameter("redirect"))
        // The session just started is the first stored live session, and its settings object holds
        // the options exactly as they were sent.
        val settings = platform.server.state.list("demo", "liveSessions")[0].getAsJsonObject("settings")
        assertFalse(settings.get("participantsCamOption").asBoolean)
        assertEquals(true, settings.get("participantsMicOption").asBoolean)
        // A fresh screen built from the same intent now offers Join instead of Start, because the
        // session has started.
        val again = Robolectric.buildActivity(LiveSessionActivity::class.java, opened).setup().get()
        CommsScreens.find({ again.window.decorView }, again.getString(R.string.Live_session_button_join))
    }

    @Test
    fun theRoomsInUseAreTheStartedSessions() {
        // the parent contact session has started: it holds one of the platform's rooms
        platform.server.state.list("demo", "parentContactSessions").single().addProperty("state", "started")
        val session = openSession("teacher", "teacher-pass")
        CommsScreens.find({ session.window.decorView }, session.getString(R.string.Live_session_button_start))
        // Start is still offered at this point, so the live session itself holds no room; the "1
        // of 10" count comes only from the parent contact session.
        CommsScreens.find({ session.window.decorView }, session.getString(R.string.Live_session_button_more_info)).performClick()
        CommsScreens.find({ CommsScreens.shownDialog().window!!.decorView }, "1 of 10 rooms are in use")
    }

    @Test
    fun aParticipantWaitsUntilTheOwnerStarts() {
        val session = openSession("pupil", "pupil-pass")
        // A participant gets the inactive subtitle and a Refresh button where the owner would get
        // Start.
        CommsScreens.find({ session.window.decorView }, session.getString(R.string.Live_session_subtitle_inactive))
        CommsScreens.find({ session.window.decorView }, session.getString(R.string.Live_session_button_refresh))
        // The camera setting is the owner's to choose, so its check box is not shown to a
        // participant.
        assertFalse(session.findViewById<CheckBox>(R.id.check_box_live_setting_cam).isShown)
    }
}
