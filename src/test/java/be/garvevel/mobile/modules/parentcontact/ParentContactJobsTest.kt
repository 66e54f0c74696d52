/*
 * Walks the parent-contact screen as its owner. The planning row must fire a browser intent whose
 * redirect leads to the planning page. The session row opens the live session screen, whose create
 * button fires a browser intent to that session's join page. Both intents carry their destination
 * in the redirect query parameter.
 */
package be.garvevel.mobile.modules.parentcontact

import android.content.Intent
import android.net.Uri
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.modules.CommsScreens
import be.garvevel.mobile.modules.DeskViews
import be.garvevel.mobile.modules.parentcontact.session.ParentContactLiveSessionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Parent contact: planning the evening on the platform, and the owner starting and joining a session. */
@RunWith(RobolectricTestRunner::class)
class ParentContactJobsTest {
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    companion object {
        @JvmStatic
        @BeforeClass
        fun trust() = TestPlatform.trustTheStandIn()
    }

    @Test
    fun theOwnerPlansTheEveningThenStartsASessionAndJoinsIt() {
        val main = platform.openFromMenu("teacher", "teacher-pass", "Parent contact", ParentContactFragment::class.java)
        // planning opens the platform's planning page, signed in through a one-time link
        CommsScreens.clickRow({ main.window.decorView }, main.getString(R.string.ParentContact_create_edit))
        // Counting the shown texts equal to the label fails when the label is missing and also
        // when it is duplicated.
        assertEquals(1, DeskViews.texts(main.window.decorView).count { it == main.getString(R.string.ParentContact_create_edit) })
        val planning: Intent = waitFor { shadowOf(main).nextStartedActivity }
        // The redirect is parsed as a URI of its own and only its path is compared, so the host
        // and query may vary.
        assertEquals("/introlution/", Uri.parse(Uri.parse(planning.dataString).getQueryParameter("redirect")).path)

        // The session row is named after its participants.
        CommsScreens.clickRow({ main.window.decorView }, "Tess Teacher, Pim Pupil")
        val session = CommsScreens.open(ParentContactLiveSessionActivity::class.java, main)
        assertEquals(session.getString(R.string.ParentContact_module_title), session.supportActionBar!!.title)
        CommsScreens.find({ session.window.decorView }, session.getString(R.string.ParentContact_session_button_create)).performClick()

        val browser: Intent = waitFor { shadowOf(session).nextStartedActivity }
        // Here the whole redirect is compared, host included.
        assertEquals("https://demo.garvevel.be/parent-contact/live/pc-1/join", Uri.parse(browser.dataString).getQueryParameter("redirect"))
    }
}
