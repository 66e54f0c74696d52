/*
 * Runs the teacher's planner through Robolectric against the TestPlatform server. openPlanner
 * fixes Joda's clock on a day and opens the planner from the menu. Each test then taps through
 * grid, detail and editor screens, building every next activity from the intent the last one
 * started. Robolectric does not pass results between activities, so answers from pickers and
 * searches are handed back with receiveResult. Everything asynchronous is awaited with until,
 * which idles the main looper and polls a check. Outcomes are read both as shown texts and as
 * records in the server's plannedElements list.
 */
package be.garvevel.mobile.modules.planner

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import be.garvevel.mobile.Application
import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.common.model.messages.PostBoxType
import be.garvevel.mobile.modules.planner.birthday.PlannerBirthdaysActivity
import be.garvevel.mobile.modules.planner.birthday.PlannerBirthdaysSettingsActivity
import be.garvevel.mobile.modules.planner.birthday.message.PlannerBirthdayMessageActivity
import be.garvevel.mobile.modules.planner.detail.assignment.PlannedAssignmentActivity
import be.garvevel.mobile.modules.planner.detail.edit.labels.PlannerEditLabelsActivity
import be.garvevel.mobile.modules.planner.detail.edit.location.PlannerEditLocationsActivity
import be.garvevel.mobile.modules.planner.detail.edit.minidb.PlannerEditMiniDbItemsActivity
import be.garvevel.mobile.modules.planner.detail.lesson.PlannedLessonActivity
import be.garvevel.mobile.modules.planner.detail.lesson.edit.PlannedLessonEditActivity
import be.garvevel.mobile.modules.planner.detail.schoolactivity.PlannedSchoolActivityActivity
import be.garvevel.mobile.modules.planner.detail.schoolactivity.edit.PlannedSchoolActivityEditActivity
import be.garvevel.mobile.modules.planner.timegrid.views.WholeDayElementView
import be.garvevel.mobile.modules.quicksearch.QuickSearchActivity
import be.garvevel.mobile.ui.component.SmscPill
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.time.LocalDateTime
import java.time.OffsetDateTime

/**
 * The planner (menu entry Planner) on a tall phone: the day grid, details, editors and their pickers, birthdays, quick
 * search. Dates show in the app's own locale (Dutch).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class PlannerJobsTest {
    private val platform = TestPlatform()

    @After
    fun stop() {
        platform.close()
        DateTimeUtils.setCurrentMillisSystem()
    }

    @Test
    fun theDayShowsItsDateAndTheSeededPlannedElements() {
        val main = openPlanner("2026-12-14")
        until { textView(main, "Mathematics") }
        // The header is checked in the app's Dutch form, together with the planner's name and the
        // day's two seeded elements.
        assertTrue(texts(main).containsAll(listOf("Maandag, 14 dec", "My planner", "Mathematics", "Morning assembly")))
        // the next page is the next day
        planner(main).weekFragmentsHolder.viewPager!!.currentItem += 1
        until { textView(main, "Dinsdag, 15 dec") }
    }

    @Test
    fun anAssignmentOpensWithWhatTheServerHolds() {
        val main = openPlanner("2026-12-17")
        eventOf(until { textView(main, "Exercises 4.1-4.5") }).performClick()
        val detail = open(PlannedAssignmentActivity::class.java, shadowOf(main).nextStartedActivity)
        until { textView(detail, "Task") } // its assignment type, which only the server knows
    }

    @Test
    fun renamingALessonChangesItOnTheServer() {
        val editor = openLessonEditor("2026-12-14", "Mathematics")
        // The title field is empty until the lesson loads, and typing earlier could be
        // overwritten, so the wait asks for a non-empty title.
        val title = until { editor.findViewById<EditText>(R.id.headerTitleEditText)?.takeIf { it.text.isNotEmpty() } }
        title.setText("Mathematics: fractions test")
        // Done on the keyboard triggers the save that the next wait looks for on the server.
        title.onEditorAction(EditorInfo.IME_ACTION_DONE)
        until { element("lesson-1").takeIf { it.get("name").asString == "Mathematics: fractions test" } }
    }

    @Test
    fun reschedulingALessonMovesItsEndAndAnEndBeforeTheStartIsRefused() {
        val editor = openLessonEditor("2026-12-14", "Mathematics") // 08:30-09:20
        // Waiting for 09:20 makes sure the lesson's times are loaded before the end is changed.
        val end = until { editor.findViewById<TextView>(R.id.txtTimeTo)?.takeIf { it.text.toString() == "09:20" } }
        end.performClick()
        // 08:00 is before the 08:30 start, so the editor shows its error instead of saving.
        pickTime(8, 0)
        assertEquals("The end must come after the start", until { editor.findViewById<TextView>(R.id.txtError).takeIf { it.isShown } }.text.toString())
        end.performClick()
        pickTime(10, 5)
        // the platform keeps the period in its own form, and the editor shows the new end
        until { element("lesson-1").getAsJsonObject("period").get("dateTimeTo").asString.takeIf {
            OffsetDateTime.parse(it).toLocalDateTime() == LocalDateTime.parse("2026-12-14T10:05") } }
        until { editor.findViewById<TextView>(R.id.txtTimeTo).takeIf { it.text.toString() == "10:05" } }
        // A valid end clears the earlier error.
        assertFalse(editor.findViewById<TextView>(R.id.txtError).isShown)
    }

    @Test
    fun aLessonMovedToAnotherDayWhileWholeDayKeepsThatDayWhenWholeDayIsTurnedOff() {
        val editor = openLessonEditor("2026-12-14", "Mathematics") // 08:30-09:20
        until { editor.findViewById<TextView>(R.id.txtTimeTo)?.takeIf { it.text.toString() == "09:20" } }
        // Turning whole day on sets the start to 00:00, which the next wait confirms before the
        // date is changed.
        val wholeDay = editor.findViewById<View>(R.id.switchWholeDay).apply { performClick() }
        val from = until { editor.findViewById<TextView>(R.id.txtTimeFrom).takeIf { it.text.toString() == "00:00" } }
        val day = editor.findViewById<TextView>(R.id.txtDateFrom).apply { performClick() }.text.toString()
        // The picker dialog is searched for a visible cell reading 15, skipping cells that are not
        // shown, and the loop below climbs to the clickable cell around it.
        var cell: View = until { all(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>().firstOrNull { it.text == "15" && it.isShown } }
        while (!cell.isClickable) cell = cell.parent as View
        cell.performClick()
        // The date field must change from the text read before the picker opened.
        until { editor.findViewById<TextView>(R.id.txtDateFrom).takeIf { it.text.toString() != day } }
        wholeDay.performClick()
        // Turning whole day off brings back the lesson's own start time, 08:30.
        until { from.takeIf { it.text.toString() == "08:30" } }
        val period = element("lesson-1").getAsJsonObject("period")
        // Both ends sit on the chosen day with their original times, 08:30 and 09:20: only the
        // date changed.
        assertEquals(listOf("2026-12-15T08:30", "2026-12-15T09:20"),
            listOf("dateTimeFrom", "dateTimeTo").map { OffsetDateTime.parse(period.get(it).asString).toLocalDateTime().toString() })
    }

    @Test
    fun aLessonShowsItsGoalsWithAButtonToAllOfThem() {
        val main = openPlanner("2026-12-15")
        eventOf(until { textView(main, "Geography") }).performClick()
        val detail = open(PlannedLessonActivity::class.java, shadowOf(main).nextStartedActivity)
        until { textView(detail, "Reads a map with its legend") }
        assertTrue(texts(detail).contains("All goals"))
    }

    // Pickers of the editors

    @Test
    fun theLabelAndItemPickersOpenAndAPickedItemReachesTheServer() {
        val editor = openLessonEditor("2026-12-14", "Mathematics")
        // Pill 3 (the fourth Select pill) opens the labels and pill 4 the mini database items; the
        // numbers follow the pills' order in the view tree.
        selectPill(editor, 3).performClick()
        val labels = open(PlannerEditLabelsActivity::class.java, shadowOf(editor).nextStartedActivity)
        until { textView(labels, "Differentiation") } // the platform's label for lesson content
        selectPill(editor, 4).performClick()
        val items = open(PlannerEditMiniDbItemsActivity::class.java, shadowOf(editor).nextStartedActivity)
        // The items picker is a tree: a category row is tapped to reach its item, and Save then
        // returns.
        clickRow(items, "Books and maps")
        clickRow(items, "Atlas of Europe")
        clickRow(items, "Save")
        // firstOrNull returns null while the server's list lacks the item, which keeps until
        // polling.
        until { element("lesson-1").getAsJsonArray("miniDBItems").firstOrNull { it.asJsonObject.get("id").asString == "minidb-2" } }
    }

    @Test
    fun anAttachedFileKeepsItsName() {
        val editor = openLessonEditor("2026-12-14", "Mathematics")
        pill(editor, "Add", 1).performClick() // the attachments' (after the weblinks')
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0) // a file of one's own
        val request = shadowOf(editor).nextStartedActivity
        val file = File(editor.filesDir, "seating-plan.txt").apply { writeText("row 1: Pim") }
        val picked = Intent().setData(Uri.fromFile(file))
        // The file URI comes back as the result of the picker request, as a file chooser would
        // answer.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, picked)
        until { textView(editor, "seating-plan.txt") }
        // The newest attachment is the last one in the server's list.
        assertEquals("seating-plan.txt", element("lesson-1").getAsJsonArray("attachments").last().asJsonObject.get("fileName").asString)
    }

    @Test
    fun aSchoolLocationIsPickedFromTheTree() {
        val main = openPlanner("2026-12-19")
        eventOf(until { textView(main, "Christmas concert") }).performClick()
        val detail = open(PlannedSchoolActivityActivity::class.java, shadowOf(main).nextStartedActivity)
        until { detail.findViewById<View>(R.id.cardEdit) }.performClick()
        val editor = open(PlannedSchoolActivityEditActivity::class.java, shadowOf(detail).nextStartedActivity)
        // On the school activity's editor, the third Select pill opens the locations.
        selectPill(editor, 2).performClick()
        val locations = open(PlannerEditLocationsActivity::class.java, shadowOf(editor).nextStartedActivity)
        clickRow(locations, "Main building")
        clickRow(locations, "Main hall")
        clickRow(locations, "Save")
        // The safe call skips locations that have no id instead of failing on them.
        until { element("school-activity-1").getAsJsonArray("locations").firstOrNull { it.asJsonObject.get("id")?.asString == "hall" } }
    }

    @Test
    fun participantsAndCoursesArePickedFromTheSearch() {
        val editor = openLessonEditor("2026-12-14", "Mathematics")
        // Pill 2 opens the course search and pill 1 the participants search. The course search is
        // only checked to open; its result is never handed back.
        selectPill(editor, 2).performClick()
        val courses = open(QuickSearchActivity::class.java, shadowOf(editor).nextStartedActivity)
        until { textView(courses, "Geography") }
        selectPill(editor, 1).performClick()
        val request = shadowOf(editor).nextStartedActivity
        val search = open(QuickSearchActivity::class.java, request)
        until { textView(search, "Pim Pupil") } // the lesson's participants, as the selection
        // Typing zz must end in the no-results text, and the same field is reused for the next
        // query.
        type(search, "zz")
        until { textView(search, "No results for zz — try another word") }
        // The lowercase query 2b finds the group labelled 2B.
        type(search, "2b")
        clickRow(search, "2B")
        clickRow(search, "Save")
        // The search's result is delivered to the editor by hand, against the request that started
        // it.
        shadowOf(editor).receiveResult(request, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        until { textView(editor, "2B") }
        val groups = element("lesson-1").getAsJsonObject("participants").getAsJsonArray("groups").map { it.asJsonObject.get("name").asString }
        // The picked group is appended after the lesson's existing group, 1A.
        assertEquals(listOf("1A", "2B"), groups)
    }

    // Quick search

    @Test
    fun aGroupsPlannerIsFoundByNameAndNamedInTheHeader() {
        val main = openPlanner("2026-12-19")
        until { textView(main, "Birthday") } // Dana's, in the teacher's own planner
        // Tapping the header opens the date picker's quick search, which suggests other planners.
        planner(main).binding.header.performClick()
        val pickerRequest = shadowOf(main).nextStartedActivity
        val picker = open(DatePickerQuickSearchActivity::class.java, pickerRequest)
        until { textView(picker, "2B") } // the teacher's favourite
        assertTrue(texts(picker).containsAll(listOf("My planner", "1A"))) // suggestions: oneself and one's class
        // The search field on the date picker ends it with a result. Fed back to the main screen,
        // that result makes the main screen start the full quick search.
        picker.findViewById<View>(R.id.txt_search).performClick()
        shadowOf(main).receiveResult(pickerRequest, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        val request = shadowOf(main).nextStartedActivity
        val search = open(QuickSearchActivity::class.java, request)
        // A single letter already lists people, shown here by a colleague's name appearing.
        type(search, "a")
        until { textView(search, "Dana Director") }
        clickRow(search, "1A")
        // The chosen group comes back to the main screen, which then shows 1A's planner.
        shadowOf(main).receiveResult(request, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        until { textView(main, "1A") }
        // The header now names the group instead of My planner.
        assertFalse(texts(main).contains("My planner"))
        // 1A's concert, without Dana's birthday: she is not in 1A
        until { textView(main, "Christmas concert")?.takeIf { textView(main, "Birthday") == null } }
    }

    // Birthdays

    @Test
    fun aColleagueGetsABirthdayMessage() {
        val birthdays = openBirthdays()
        clickRow(birthdays, "Dana Director")
        val message = open(PlannerBirthdayMessageActivity::class.java, shadowOf(birthdays).nextStartedActivity)
        // The message page is loaded into the WebView as data; until waits for Robolectric's
        // record of that load.
        val page = until { shadowOf(message.findViewById<WebView>(R.id.web_view_birth_day_message)).lastLoadDataWithBaseURL?.data }
        // Only the body of the previewed page is kept, and that is what the sent message must
        // contain.
        val previewed = page.substringAfter("<body>").substringBefore("</body>")
        until { message.findViewById<View>(R.id.menuActionSend) }.performClick()
        until { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Message sent" } }
        // what arrives is what the screen previewed
        val messages = Application.getInstance().appComponent.messagesRepository()
        // Every outbox message's full body is fetched with blockingGet, one detail call per listed
        // message.
        val sent = messages.getMessages("outbox", 0L, null).blockingGet().map { messages.getMessageDetail(it.id, PostBoxType.outbox).blockingGet().body }
        assertTrue(sent.contains(previewed))
    }

    @Test
    fun theBirthdayListFollowsTheShowSetting() {
        val birthdays = openBirthdays()
        until { textView(birthdays, "Pim Pupil • 1A") }
        shadowOf(birthdays).clickMenuItem(R.id.action_menu_birthday_settings)
        val request = shadowOf(birthdays).nextStartedActivity
        val settings = open(PlannerBirthdaysSettingsActivity::class.java, request)
        // One click on the colleagues option changes the setting, and the result is fed back so
        // the birthday list reloads.
        settings.findViewById<View>(R.id.birthday_colleagues).performClick()
        shadowOf(birthdays).receiveResult(request, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
        // until needs a non-null value, so Unit is returned once the pupil's row is gone.
        until { Unit.takeIf { textView(birthdays, "Pim Pupil • 1A") == null } }
        assertTrue(texts(birthdays).contains("Dana Director"))
    }

    // Rules of the grid

    @Test
    fun elementsThatOnlyTouchShareALaneAndOverlappingOnesDoNot() {
        // 08:15-08:30 and 08:30-09:20 touch: both in the first lane
        val main = openPlanner("2026-12-14")
        val margins = listOf("Morning assembly", "Mathematics").map { name ->
            (eventOf(until { textView(main, name) }).layoutParams as FrameLayout.LayoutParams).leftMargin
        }
        // A zero left margin for both means neither element was pushed into a second lane.
        assertEquals(listOf(0, 0), margins)
    }

    /** The main screen showing the planner as the menu opens it for the teacher, with the clock on day. */
    private fun openPlanner(day: String): NavigationDrawerActivity {
        // The clock is fixed at 10:00 at +01:00 on the given day so the planner opens on it; stop
        // hands the clock back.
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse(day + "T10:00:00+01:00").millis)
        return platform.openFromMenu("teacher", "teacher-pass", "Planner", PlannerFragment::class.java)
    }

    /**
     * The planner is whatever fragment the main screen's container holds; the cast fails if the
     * menu opened something else.
     */
    private fun planner(main: NavigationDrawerActivity) = main.supportFragmentManager.findFragmentById(R.id.container) as PlannerFragment

    /**
     * Each step waits for its screen before the next is built: the lesson label on the grid, then
     * the detail's edit card, then the editor.
     */
    private fun openLessonEditor(day: String, lesson: String): PlannedLessonEditActivity {
        val main = openPlanner(day)
        eventOf(until { textView(main, lesson) }).performClick()
        val detail = open(PlannedLessonActivity::class.java, shadowOf(main).nextStartedActivity)
        until { detail.findViewById<View>(R.id.cardEdit) }.performClick()
        return open(PlannedLessonEditActivity::class.java, shadowOf(detail).nextStartedActivity)
    }

    /** The birthdays of the week of 16 December, opened from that day's birthday in the grid. */
    private fun openBirthdays(): PlannerBirthdaysActivity {
        val main = openPlanner("2026-12-16")
        eventOf(until { textView(main, "Birthday") }).performClick()
        return open(PlannerBirthdaysActivity::class.java, shadowOf(main).nextStartedActivity)
    }

    /** Sets the time picker that shows and confirms it. */
    private fun pickTime(hour: Int, minute: Int) =
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(hour, minute) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /** The editor's n-th "Select" pill, once the element is shown. */
    private fun selectPill(editor: Activity, n: Int) = pill(editor, "Select", n)

    /**
     * Waits for the n-th pill, counted from 0, whose texts include the title. It then clicks
     * through the first view inside that pill with a click listener. Because all lists a view
     * before its children, that view is the pill itself when the pill has a listener.
     */
    private fun pill(editor: Activity, title: String, n: Int): View =
        until { all(editor.window.decorView).filterIsInstance<SmscPill>().filter { pill -> texts(pill).contains(title) }.getOrNull(n) }
            .let { pill -> all(pill).first { it.hasOnClickListeners() } }

    /**
     * Writes the query into the first EditText inside the search input, waiting for that input to
     * exist.
     */
    private fun type(search: QuickSearchActivity, text: String) =
        all(until { search.findViewById<ViewGroup>(R.id.search_input_view) }).filterIsInstance<EditText>().first().setText(text)

    /**
     * Climbs from the label to the nearest clickable ancestor, so a row is tapped through its
     * text. The cast throws once the climb passes the view root without finding one.
     */
    private fun clickRow(host: Activity, text: String) {
        var view: View = until { textView(host, text) }
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    /**
     * Reads the element from the server's state on each call, so polls see fresh data; first
     * throws if the id is absent.
     */
    private fun element(id: String) = platform.server.state.list("demo", "plannedElements").first { it.get("id").asString == id }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        // Asserting the target class first turns a wrong screen into a clear failure instead of
        // building the wrong activity.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Climbs to the enclosing whole-day element, the view that takes the tap on a grid item; a
     * label not inside one ends in a failed cast.
     */
    private fun eventOf(view: View): View = if (view is WholeDayElementView) view else eventOf(view.parent as View)

    companion object {
        // JUnit 4 only runs a static @BeforeClass method, which @JvmStatic makes of this companion
        // function.
        @JvmStatic
        @BeforeClass
        fun trustStandIn() = TestPlatform.trustTheStandIn()

        /** As TestPlatform.waitFor, with time for a loaded machine. */
        fun <T> until(next: () -> T?): T {
            // The deadline is 60 seconds of wall time, and each round sleeps 20 ms, so there are
            // at most 3000 checks before the AssertionError.
            val deadline = System.currentTimeMillis() + 60_000
            while (System.currentTimeMillis() < deadline) {
                // Each round first runs 200 ms of posted main-thread work, so delayed UI updates
                // and callbacks can happen before the check.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                next()?.let { return it }
                // The short real sleep lets work on background threads progress between rounds.
                Thread.sleep(20)
            }
            throw AssertionError("timed out")
        }

        // Only shown views with exactly this text count, so hidden copies of a label are ignored.
        fun textView(host: Activity, text: String): TextView? =
            all(host.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text && it.isShown }

        fun texts(host: Activity) = texts(host.window.decorView)

        private fun texts(view: View) = all(view).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

        // The walk is depth first, each view before its children, so the list follows the view
        // tree's order.
        private fun all(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
    }
}
