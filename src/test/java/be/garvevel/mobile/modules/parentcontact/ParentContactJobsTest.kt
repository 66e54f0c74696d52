package be.garvevel.mobile.modules.parentcontact

import android.content.Intent
import android.net.Uri
import be.garvevel.mobile.Application
import be.garvevel.mobile.PlannerParentContactHelper
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.model.Module
import be.garvevel.mobile.modules.CommsScreens
import be.garvevel.mobile.modules.parentcontact.session.ParentContactLiveSessionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Parent contact: the evening's sessions, and the owner starting and joining one. */
@RunWith(RobolectricTestRunner::class)
class ParentContactJobsTest {
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    companion object {
        @JvmStatic
        @BeforeClass
        fun trust() = CommsScreens.trustTheStandIn()
    }

    @Test
    fun theOwnerStartsAParentContactSessionAndJoinsIt() {
        platform.signIn("teacher", "teacher-pass")
        // as the drawer opens the module: the sessions first, then the module's screen
        val host = CommsScreens.host()
        val sessions = Application.getInstance().appComponent.parentContactRepository().parentContactSessionsSingle.blockingGet()
        PlannerParentContactHelper.openPentaMain(host, sessions, null, Module(Module.Type.PARENT_CONTACT, "Parent contact"))
        CommsScreens.clickRow({ host.window.decorView }, "Tess Teacher, Pim Pupil")

        val session = CommsScreens.open(ParentContactLiveSessionActivity::class.java, host)
        CommsScreens.find({ session.window.decorView }, session.getString(R.string.ParentContact_session_button_create)).performClick()

        val browser: Intent = waitFor { shadowOf(session).nextStartedActivity }
        assertEquals("https://demo.garvevel.be/parent-contact/live/pc-1/join", Uri.parse(browser.dataString).getQueryParameter("redirect"))
    }
}
