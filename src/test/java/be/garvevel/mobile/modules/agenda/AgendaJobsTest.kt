package be.garvevel.mobile.modules.agenda

import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.model.Module
import be.garvevel.mobile.modules.planner.PlannerJobsTest.Companion.textView
import be.garvevel.mobile.modules.planner.PlannerJobsTest.Companion.texts
import be.garvevel.mobile.modules.planner.PlannerJobsTest.Companion.until
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import schoolserver.SchoolServer
import schoolserver.SchoolState
import java.io.File

/** The agenda (drawer entry Agenda) on a phone: the lessons by day. */
@RunWith(RobolectricTestRunner::class)
class AgendaJobsTest {
    private val platform = TestPlatform()

    @After
    fun stop() = platform.close()

    @Test
    fun theDayListShowsTheLessons() {
        val main = openAgenda()
        until { textView(main, "Geography") }
        assertTrue(texts(main).contains("Mathematics"))
    }

    /** The main screen showing the agenda, as the drawer's Agenda entry opens it (from today). */
    private fun openAgenda(): NavigationDrawerActivity {
        val main = Robolectric.buildActivity(NavigationDrawerActivity::class.java, platform.signIn("teacher", "teacher-pass")).setup().get()
        main.openModule(Module(Module.Type.AGENDA, "Agenda"))
        return main
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun trustStandIn() = SchoolServer(0, File("target/school-server").apply { mkdirs() }, SchoolState.seeded()).run {
            useFromThisJvm()
            close()
        }
    }
}
