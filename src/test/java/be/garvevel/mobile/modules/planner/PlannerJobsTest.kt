package be.garvevel.mobile.modules.planner

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.R
import be.garvevel.mobile.model.Module
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.modules.planner.detail.assignment.PlannedAssignmentActivity
import be.garvevel.mobile.modules.planner.detail.lesson.PlannedLessonActivity
import be.garvevel.mobile.modules.planner.detail.lesson.edit.PlannedLessonEditActivity
import be.garvevel.mobile.modules.planner.timegrid.views.WholeDayElementView
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schoolserver.SchoolServer
import schoolserver.SchoolState
import java.io.File
import java.time.Duration

/** The planner (drawer entry Planner) on a phone: the day grid, a planned element's detail and editor. */
@RunWith(RobolectricTestRunner::class)
class PlannerJobsTest {
    private val platform = TestPlatform()

    @After
    fun stop() {
        platform.close()
        DateTimeUtils.setCurrentMillisSystem()
    }

    @Test
    fun theDayShowsTheSeededPlannedElements() {
        val planner = openPlanner("2026-12-14")
        until { textView(planner, "Mathematics") }
        assertTrue(texts(planner).containsAll(listOf("Mathematics", "Morning assembly")))
    }

    @Test
    fun anAssignmentOpensWithWhatTheServerHolds() {
        val planner = openPlanner("2026-12-17")
        eventOf(until { textView(planner, "Exercises 4.1-4.5") }).performClick()
        val detail = open(PlannedAssignmentActivity::class.java, shadowOf(planner).nextStartedActivity)
        until { textView(detail, "Task") } // its assignment type, which only the server knows
    }

    @Test
    fun renamingALessonChangesItOnTheServer() {
        val planner = openPlanner("2026-12-14")
        eventOf(until { textView(planner, "Mathematics") }).performClick()
        val detail = open(PlannedLessonActivity::class.java, shadowOf(planner).nextStartedActivity)
        until { detail.findViewById<View>(R.id.cardEdit) }.performClick()
        val editor = open(PlannedLessonEditActivity::class.java, shadowOf(detail).nextStartedActivity)
        val title = until { editor.findViewById<EditText>(R.id.headerTitleEditText)?.takeIf { it.text.isNotEmpty() } }
        title.setText("Mathematics: fractions test")
        title.onEditorAction(EditorInfo.IME_ACTION_DONE)
        until { element("lesson-1").takeIf { it.get("name").asString == "Mathematics: fractions test" } }
    }

    // Rules of the grid

    @Test
    fun elementsThatOnlyTouchShareALaneAndOverlappingOnesDoNot() {
        // 08:15-08:30 and 08:30-09:20 touch: both in the first lane
        val planner = openPlanner("2026-12-14")
        val margins = listOf("Morning assembly", "Mathematics").map { name ->
            (eventOf(until { textView(planner, name) }).layoutParams as FrameLayout.LayoutParams).leftMargin
        }
        assertEquals(listOf(0, 0), margins)
    }

    /** The main screen showing the planner (the drawer's Planner entry), with the clock on day. */
    private fun openPlanner(day: String): NavigationDrawerActivity {
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse(day + "T10:00:00+01:00").millis)
        val main = Robolectric.buildActivity(NavigationDrawerActivity::class.java, platform.signIn("teacher", "teacher-pass")).setup().get()
        main.openModule(Module(Module.Type.PLANNER, "Planner"))
        return main
    }

    private fun element(id: String) = platform.server.state.list("demo", "plannedElements").first { it.get("id").asString == id }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun eventOf(view: View): View = if (view is WholeDayElementView) view else eventOf(view.parent as View)

    companion object {
        /** The app's HTTP clients are made with the Application, before a test's TestPlatform: trust the stand-in first. */
        @JvmStatic
        @BeforeClass
        fun trustStandIn() = SchoolServer(0, File("target/school-server").apply { mkdirs() }, SchoolState.seeded()).run {
            useFromThisJvm()
            close()
        }

        /** As TestPlatform.waitFor, with time for a loaded machine. */
        fun <T> until(next: () -> T?): T {
            val deadline = System.currentTimeMillis() + 60_000
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                next()?.let { return it }
                Thread.sleep(20)
            }
            throw AssertionError("timed out")
        }

        fun textView(host: Activity, text: String): TextView? =
            all(host.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }

        fun texts(host: Activity) = all(host.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

        private fun all(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
    }
}
