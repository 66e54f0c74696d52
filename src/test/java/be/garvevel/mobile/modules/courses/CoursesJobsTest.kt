package be.garvevel.mobile.modules.courses

import be.garvevel.mobile.Application
import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.model.Module
import be.garvevel.mobile.model.courses.Item
import be.garvevel.mobile.modules.myCourses.MyCoursesMasterFragment
import be.garvevel.mobile.multilayout.SMSCMultiLayoutFragment
import org.junit.Assert.assertEquals
import be.garvevel.mobile.modules.planner.PlannerJobsTest.Companion.until
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import schoolserver.SchoolServer
import schoolserver.SchoolState
import java.io.File

/** Courses (the drawer's Courses entry): a pupil's courses as the server lists them. */
@RunWith(RobolectricTestRunner::class)
class CoursesJobsTest {
    private val platform = TestPlatform()

    @After
    fun stop() = platform.close()

    @Test
    fun aPupilSeesTheirCourses() {
        val main = Robolectric.buildActivity(NavigationDrawerActivity::class.java, platform.signIn("pupil", "pupil-pass")).setup().get()
        // as the menu's click does: the module as the server's menu gave it
        main.openModule(Application.getInstance().appComponent.sessionManager().session.getModule(Module.Type.COURSES))
        // the course list the screen was handed, as the server listed the pupil's courses (tab 1)
        val list = until { main.supportFragmentManager.fragments.filterIsInstance<MyCoursesMasterFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.firstOrNull()?.childFragmentManager?.fragments?.filterIsInstance<SMSCMultiLayoutFragment>()?.firstOrNull()
            ?.takeIf { it.data.isNotEmpty() } }
        assertEquals(listOf("Mathematics", "Geography"), list.data.map { (it as Item).title })
    }

    companion object {
        /** The app's HTTP clients are made with the Application, before a test's TestPlatform: trust the stand-in first. */
        @JvmStatic
        @BeforeClass
        fun trustStandIn() = SchoolServer(0, File("target/school-server").apply { mkdirs() }, SchoolState.seeded()).run {
            useFromThisJvm()
            close()
        }
    }
}
