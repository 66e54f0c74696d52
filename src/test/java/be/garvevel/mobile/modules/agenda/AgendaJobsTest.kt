package be.garvevel.mobile.modules.agenda

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.R
import be.garvevel.mobile.SplashActivity
import be.garvevel.mobile.common.GsonProvider
import be.garvevel.mobile.model.PushNotification
import be.garvevel.mobile.modules.agenda.dashboard.futuretasksandtests.ui.DashboardFutureTasksAndTestsFragment
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.modules.CommsScreens
import be.garvevel.mobile.modules.DeskViews
import be.garvevel.mobile.modules.planner.PlannerJobsTest.Companion.textView
import be.garvevel.mobile.modules.planner.PlannerJobsTest.Companion.texts
import be.garvevel.mobile.modules.planner.PlannerJobsTest.Companion.until
import com.google.gson.JsonParser
import hirondelle.date4j.DateTime
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The agenda (the main screen's Agenda entry) on a phone: the lessons by day, a lesson's tasks. */
@RunWith(RobolectricTestRunner::class)
class AgendaJobsTest {
    private val platform = TestPlatform()

    @After
    fun stop() = platform.close()

    private val today = LocalDate.now()
    private val tomorrow = today.plusDays(1)

    /** The agenda opens on the device's today: the seeded lessons of 2026-12-14 and 15 are moved to today and tomorrow first. */
    private fun openAgenda(): NavigationDrawerActivity {
        platform.state.list("demo", "agenda").forEach { item ->
            JsonParser.parseString(item.toString().replace(Regex("2026-12-1[45]")) { if (it.value.endsWith("4")) "$today" else "$tomorrow" }).asJsonObject
                .entrySet().forEach { (name, value) -> item.add(name, value) }
        }
        return platform.openFromMenu("teacher", "teacher-pass", "Agenda", AgendaFragment::class.java)
    }

    @Test
    fun theDayListShowsTheLessons() {
        val main = openAgenda()
        until { textView(main, "Geography") }
        assertTrue(texts(main).contains("Mathematics"))
    }

    @Test
    fun aLessonWithATaskShowsItAndItsDeadline() {
        val main = openAgenda()
        until { textView(main, "Geography") }
        // the lesson of tomorrow that the task is due in
        val row = rowOf(until { textView(main, "Exercises 4.1-4.5") ?: texts(main).takeIf { t -> t.count { it == "Mathematics" } > 1 }
            ?.let { main.window.decorView.let { root -> lastWith(root, "Mathematics") } } })
        (row.parent as AdapterView<*>).let { it.performItemClick(row, it.getPositionForView(row), 0) }
        val details = CommsScreens.open(AgendaDetailsActivity::class.java, main)
        CommsScreens.find({ details.window.decorView }, "Exercises 4.1-4.5")
        CommsScreens.find({ details.window.decorView }, "$tomorrow 09:20")
        // the teacher edits it: the dialog shows the deadline the assignments share
        CommsScreens.find({ details.window.decorView }, details.getString(R.string.agenda_edit)).performClick()
        CommsScreens.find({ CommsScreens.shownDialog().window!!.decorView }, "$tomorrow 09:20").performClick()
        // the deadline picker: the month to pick a day in, that day's lessons and the classes' workload
        CommsScreens.find({ CommsScreens.shownDialog().window!!.decorView }, details.getString(R.string.AGENDA_TITLE_WORKLOAD))
        val picker = CommsScreens.shownDialog().window!!.decorView
        CommsScreens.find({ picker }, "${tomorrow.year}")
        // the teacher taps tomorrow in the month and picks that day's lesson, changes the text and saves
        val tomorrowsCell = until { DeskViews.views(picker).filterIsInstance<TextView>().firstOrNull { cell -> cell.text.toString() == "${tomorrow.dayOfMonth}" &&
            (cell.parent as? GridView)?.let { (it.getItemAtPosition(it.getPositionForView(cell)) as DateTime).month == tomorrow.monthValue } == true } }
        (tomorrowsCell.parent as GridView).let { it.performItemClick(tomorrowsCell, it.getPositionForView(tomorrowsCell), 0) }
        CommsScreens.clickRow({ picker }, "09:20")
        val edit = DeskViews.dialogWithText("$tomorrow 09:20")
        edit.findViewById<EditText>(R.id.edit_text_description).setText("Exercises 4.1-4.8")
        edit.findViewById<Button>(android.R.id.button1).performClick()
        val saved = until { platform.state.list("demo", "agenda").flatMap { it["assignments"].asJsonArray }.map { it.asJsonObject }
            .firstOrNull { it["description"].asString == "Exercises 4.1-4.8" } }
        // it is still given on the day of the lesson it was given in, and due in the picked lesson
        assertEquals("$today", saved["startDate"].asString)
        assertEquals(503L, saved["endMomentID"].asLong)
        until { edit.takeIf { !it.isShown } }
        CommsScreens.find({ details.window.decorView }, "Exercises 4.1-4.8")
    }

    @Test
    fun aLessonWithoutACourseStillShowsTheAgenda() {
        platform.state.list("demo", "agenda").first { it["assignments"].asJsonArray.size() > 0 }.remove("courses")
        val main = openAgenda()
        until { textView(main, "Geography") }
    }

    @Test
    fun aTaskSavedWithoutADescriptionStaysOpenToFix() {
        val main = openAgenda()
        until { textView(main, "Geography") }
        val row = rowOf(until { textView(main, "Exercises 4.1-4.5") ?: texts(main).takeIf { t -> t.count { it == "Mathematics" } > 1 }
            ?.let { lastWith(main.window.decorView, "Mathematics") } })
        (row.parent as AdapterView<*>).let { it.performItemClick(row, it.getPositionForView(row), 0) }
        val details = CommsScreens.open(AgendaDetailsActivity::class.java, main)
        CommsScreens.find({ details.window.decorView }, "Exercises 4.1-4.5")
        CommsScreens.find({ details.window.decorView }, details.getString(R.string.agenda_edit)).performClick()
        val edit = DeskViews.dialogWithText("$tomorrow 09:20")
        edit.findViewById<EditText>(R.id.edit_text_description).setText("")
        edit.findViewById<Button>(android.R.id.button1).performClick()
        CommsScreens.find({ CommsScreens.shownDialog().window!!.decorView }, details.getString(R.string.AGENDA_FORM_ASSIGNMENT_VALIDATION_DESCRIPTION_REQUIRED))
        assertTrue(edit.isShown)
    }

    @Test
    fun aNewAssignmentNotificationOpensTheAgendaOnItsDay() {
        platform.signIn("teacher", "teacher-pass")
        // the user taps the push of a new assignment on 2026-12-14: the launcher starts with it, then the main screen
        val push = GsonProvider.GSON.fromJson("""{"toUser":{"ssID":"1","userID":"101","userLT":"0"},"module":"Agenda","event":"new_assignment_arrived",
            "item":{"date":"2026-12-14","dateID":"2026-12-14"}}""", PushNotification::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent().putExtra(PushNotification.ARG_NOTIFICATION, push)).setup().get()
        val main = Robolectric.buildActivity(NavigationDrawerActivity::class.java, DeskViews.nextScreen(splash)).setup().get()
        until { main.supportFragmentManager.findFragmentById(R.id.container) as? AgendaFragment }
        until { textView(main, "Geography") }
    }

    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h1400dp") // a tablet: the Home dashboard shows all its blocks
    fun aTasksRefreshCutShortByLeavingTheAppIsMadeOnReturn() {
        val main = Robolectric.buildActivity(NavigationDrawerActivity::class.java, platform.signIn("teacher", "teacher-pass")).setup()
        val tasks = until { main.get().supportFragmentManager.findFragmentById(R.id.container)?.childFragmentManager?.fragments
            ?.filterIsInstance<DashboardFutureTasksAndTestsFragment>()?.firstOrNull() }
        fun list() = tasks.requireView().findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh_layout)
        // the user pulls the tasks list down (its spinner turns, the block reloads) and leaves the app before it is back
        until { list() }.isRefreshing = true
        tasks.reloadItems()
        main.pause().stop()
        // back within the minutes the block keeps its list: it is reloaded and the spinner stops
        main.start().resume()
        until { list()?.takeIf { !it.isRefreshing } }
    }

    private fun lastWith(root: View, text: String): View? = if (root is android.view.ViewGroup)
        (root.childCount - 1 downTo 0).firstNotNullOfOrNull { lastWith(root.getChildAt(it), text) }
    else root.takeIf { it is android.widget.TextView && it.text.toString() == text }

    private fun rowOf(view: View): View = if (view.parent is AdapterView<*>) view else rowOf(view.parent as View)

    companion object {
        @JvmStatic
        @BeforeClass
        fun trustStandIn() = TestPlatform.trustTheStandIn()
    }
}
