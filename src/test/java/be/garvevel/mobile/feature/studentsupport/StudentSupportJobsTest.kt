package be.garvevel.mobile.feature.studentsupport

import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.feature.studentsupport.ui.StudentSupportFragment
import be.garvevel.mobile.modules.DeskHost
import be.garvevel.mobile.modules.DeskViews
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Student support job: the school's support links (the visible ones), one opened in the browser. */
@RunWith(RobolectricTestRunner::class)
class StudentSupportJobsTest {
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    @Test
    fun openASupportLink() {
        platform.signIn("teacher", "teacher-pass")
        // as the drawer opens the module
        val host = DeskHost.show(StudentSupportFragment())
        DeskViews.waitForText(host.window.decorView, "Study help")
        assertNull(DeskViews.withText(host.window.decorView, "Old helpline"))
        DeskViews.tap(host.window.decorView, "Study help")
        // through the platform's one-time sign-in, which then goes on to the link
        val opened = DeskViews.nextScreen(host).data!!
        assertEquals(listOf("demo.garvevel.be", "https://help.example.org/study"), listOf(opened.host, opened.getQueryParameter("redirect")))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun trustStandIn() = DeskViews.trustStandIn()
    }
}
