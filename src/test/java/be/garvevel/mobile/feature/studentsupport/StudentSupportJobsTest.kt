/*
 * Opens the student support module from the drawer as the teacher user, checks which support links
 * it shows, and taps one. A test platform is started per test, and trust in it is set up once
 * before the class.
 */
package be.garvevel.mobile.feature.studentsupport

import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.feature.studentsupport.ui.StudentSupportFragment
import be.garvevel.mobile.modules.DeskViews
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Student support job: the school's support links (the visible ones), one opened in the browser. */
@RunWith(RobolectricTestRunner::class)
// tall enough for the whole menu
@Config(qualifiers = "w400dp-h3000dp")
class StudentSupportJobsTest {
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    @Test
    fun openASupportLink() {
        val main = platform.openFromMenu("teacher", "teacher-pass", "Student support", StudentSupportFragment::class.java)
        DeskViews.waitForText(main.window.decorView, "Study help")
        // The seeded data also holds this link, but it must not be shown.
        assertNull(DeskViews.withText(main.window.decorView, "Old helpline"))
        DeskViews.tap(main.window.decorView, "Study help")
        // through the platform's one-time sign-in, which then goes on to the link
        val opened = DeskViews.nextScreen(main).data!!
        // The tap opens the platform's host, and the link itself travels in the redirect
        // parameter.
        assertEquals(listOf("demo.garvevel.be", "https://help.example.org/study"), listOf(opened.host, opened.getQueryParameter("redirect")))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun trustStandIn() = TestPlatform.trustTheStandIn()
    }
}
