/*
 * Drives the teacher's gradebook through its own screens in a landscape tablet configuration,
 * against TestPlatform's server, and checks both what the screens show and what the server state
 * holds. Every test signs in, opens the menu's Gradebook, picks a class in the picker dialog, then
 * taps cells, fills dialogs or switches tabs. Waiting goes through waitFor, which runs the main
 * looper until a condition yields a value or 20 seconds pass, so helpers return only once a view,
 * dialog or record exists. Dialogs are told apart by what they show, since the newest shown dialog
 * may be another one.
 */
package be.garvevel.mobile.modules.gradebook

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import be.garvevel.mobile.Application
import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.modules.DeskViews
import be.garvevel.mobile.modules.gradebook.adapters.GradebookAdapter
import be.garvevel.widget.calculator.CalculatorView
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersTwoWayGridView
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The teacher's tablet gradebook (screenType "wide", the menu's Gradebook): the evaluations grid, entering grades, the reports. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class TabletGradebookJobsTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts from freshly seeded
     * server state; stopServer closes it afterwards.
     */
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    companion object {
        /**
         * The app's HTTPS client is made when the application starts, before the first test's
         * server points the JVM at its trust store: do that once before any application starts.
         */
        @BeforeClass
        @JvmStatic
        fun trustTheServer() = TestPlatform.trustTheStandIn()
    }

    @Test
    fun theTeacherOpensAClassGradebookAndSeesThePupilsGrades() {
        val host = openClass1A()
        // The class qualifiers must give the wide layout; otherwise the rest would exercise the
        // phone gradebook.
        assertTrue(Application.getInstance().isWide())
        // Each find waits up to 20 seconds for a shown TextView with exactly this text, and fails
        // with a timeout otherwise.
        find(host.window.decorView, "Pia Pupil")
        find(host.window.decorView, "Bram Bakker")
        find(host.window.decorView, "Test fractions")
        find(host.window.decorView, "16.5")
        // Pia's term score, worked out by the platform: (A+B)/2 of her 16.5 and 7
        find(host.window.decorView, "11.8")
    }

    @Test
    fun aGradeEnteredInTheGridIsSavedOnTheServer() {
        val host = openClass1A()
        // Taps the first laid-out grade cell holding exactly "9", which opens the calculator
        // keyboard.
        click(gradeCell(host, "9"))
        val keyboard = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.calculator_view) != null } }
        val calculator = keyboard.findViewById<CalculatorView>(R.id.calculator_view)
        // Cleared first so the two key presses form exactly 14, the grade the server check looks
        // for.
        calculator.reset()
        listOf(R.id.calculator_btn_1, R.id.calculator_btn_4).forEach { calculator.findViewById<View>(it).performClick() }
        keyboard.findViewById<View>(R.id.btn_ok).performClick()

        // the gradebook as the server now gives it; the class average follows: (16.5 + 14) / 2
        waitFor { platform.state.list("demo", "gradebookGrades").firstOrNull { it["pupilID"].asLong == 204L && it["refID"].asLong == 501L && it["grade"].asDouble == 14.0 } }
        // This is checked only after the server holds 14 for pupil 204 on evaluation 501; 15.25
        // shows with one decimal and a comma.
        find(host.window.decorView, "15,3")
    }

    @Test
    fun anEvaluationAddedInTheGridIsSavedInTheActivePeriod() {
        val host = openClass1A()
        // Fires the options item that adds an evaluation, as a tap in the action bar would.
        org.robolectric.Shadows.shadowOf(host).clickMenuItem(R.id.action_menu_add)
        // The latest dialog counts only once it is showing and its title field is visible, which
        // tells the editor apart from other dialogs such as the class picker.
        val editor = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.evaluation_title)?.isShown == true } }
        editor.findViewById<android.widget.EditText>(R.id.evaluation_title).setText("Quiz decimals")
        editor.findViewById<android.widget.EditText>(R.id.evaluation_short).setText("Q1")
        editor.findViewById<android.widget.EditText>(R.id.evaluation_max).setText("15")
        (editor as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        // Polls the server state until the new evaluation is stored, then checks its period.
        val saved = waitFor { platform.state.list("demo", "gradebookEvaluations").firstOrNull { it["title"].asString == "Quiz decimals" } }
        org.junit.Assert.assertEquals(1L, saved["periodID"].asLong)
        find(host.window.decorView, "Quiz decimals")
    }

    @Test
    fun anEvaluationEditedInTheGridIsSaved() {
        val host = openClass1A()
        // the formula column's title (columns A to D: two tests, the oral test, the term score)
        find(host.window.decorView, "Term score")
        // Opens the editor of the Term score column in the evaluations header grid; the next line
        // waits for it.
        DeskViews.tap(host.findViewById(R.id.gradebook_gridview_evaluations), "Term score")
        val editor = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.evaluation_title)?.isShown == true } }
        editor.findViewById<android.widget.EditText>(R.id.evaluation_title).setText("Term score with oral")
        editor.findViewById<View>(R.id.evaluation_formula_edit).performClick()
        // The formula dialog is the newest shown dialog other than the editor, which stays open
        // beneath it.
        val formula = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== editor && it.isShowing } } as androidx.appcompat.app.AlertDialog
        // the formula as the app names its columns; C is the oral test
        find(formula, "(A+B)/2", true)!!.text = "(A+B)/2+C"
        formula.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        find(editor, "(A+B)/2+C", true)
        (editor as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        // The server keeps column letters as bracketed evaluation ids: A is [501], B is [502] and
        // C is [504]. So "(A+B)/2+C" is stored as "([501]+[502])/2+[504]" on 505, the edited term
        // score.
        waitFor { platform.state.list("demo", "gradebookEvaluations").firstOrNull { it["refID"].asLong == 505L && it["title"].asString == "Term score with oral" && it["formula"].asString == "([501]+[502])/2+[504]" } }
    }

    @Test
    fun theReportsTabShowsTheReportsResults() {
        val host = openClass1A()
        val tabs = host.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs)
        tabs.getTabAt(GradebookMainFragment.TAB_REPORTS)!!.select()
        find(host.window.decorView, "Christmas report")
        find(host.window.decorView, "78")
        // the class average counts both pupils: (78 + 52) / 2
        find(host.window.decorView, "65")
    }

    @Test
    fun aReportCommentThePlatformFailsToSaveIsReported() {
        val host = openClass1A()
        host.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs).getTabAt(GradebookMainFragment.TAB_REPORTS)!!.select()
        find(host.window.decorView, "78")
        // Targets the report grid instead of the default grade grid.
        click(gradeCell(host, "78", R.id.gradebook_gridview_report_grades))
        // The popup counts only once its comment field holds the seeded text, so the field is
        // loaded before it is overwritten.
        val popup = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(R.id.popup_gradebook_info)?.text?.toString() == "Good progress" } }
        // the platform breaks down: saving the comment ends in an internal error
        platform.state.list("demo", "gradebookReports").single().remove("open")
        // The new comment is typed after the report record was altered, so the save sent by
        // buttonEnter meets that state.
        popup.findViewById<android.widget.EditText>(R.id.popup_gradebook_info).setText("Keeps up well")
        popup.findViewById<View>(R.id.buttonEnter).performClick()

        // the teacher is told the comment was not saved
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== popup && it.isShowing && find(it, host.getString(R.string._INTERRUPTION_ERROR_MESSAGE), false) != null } }
    }

    @Test
    fun theReportsStillWorkWhenTheScreenIsMadeAgainOnALaterCoursePage() {
        val host = platform.openFromMenu("teacher", "teacher-pass", "Gradebook", GradebookMainFragment::class.java)
        // class 1B with both its courses: one report page per course
        val picker = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && find(it, "1B", false) != null } }
        val list = listIn(picker.window!!.decorView)!!
        // first throws if no row's item text is exactly "1B".
        val row = (0 until list.adapter.count).first { (list.adapter.getItem(it) as GradebookAdapter.IGradebook).text == "1B" }
        list.performItemClick(list.adapter.getView(row, null, list), row, row.toLong())
        // Picking 1B opens a course dialog: the newest shown dialog other than the picker that
        // lists Science.
        val courses = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== picker && it.isShowing && find(it, "Science", false) != null } } as androidx.appcompat.app.AlertDialog
        val courseList = listIn(courses.window!!.decorView)!!
        (0 until courseList.adapter.count).forEach { courseList.adapter.getView(it, null, courseList).performClick() }
        // Confirms after every course row was clicked once; the wait below holds until the grade
        // grid has items.
        courses.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { host.findViewById<StickyGridHeadersTwoWayGridView>(R.id.gradebook_gridview_grades)?.takeIf { it.count > 0 } }
        host.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs).getTabAt(GradebookMainFragment.TAB_REPORTS)!!.select()
        find(host.window.decorView, "Mathematics")
        // Switches to the second course page without animation.
        host.findViewById<androidx.viewpager.widget.ViewPager>(R.id.content_reports).setCurrentItem(1, false)
        find(host.window.decorView, "Science")

        // the screen is made again, as when the device turns; the reports load again on their first course page
        val again = recreate(host)
        // Waits until the report title is shown and enabled in the new activity, which the test
        // takes as the reports having loaded again.
        waitFor { findIn(again.window.decorView, "Christmas report")?.takeIf { it.isEnabled } }
        find(again.window.decorView, "Mathematics")
        again.findViewById<androidx.viewpager.widget.ViewPager>(R.id.content_reports).setCurrentItem(1, false)
        find(again.window.decorView, "Science")
    }

    @Test
    fun theProjectsTabShowsAChosenPupilsProjects() {
        val host = openClass1A()
        host.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs).getTabAt(GradebookMainFragment.TAB_PROJECTS)!!.select()
        // The first pick chooses the template, the second the pupil, each in the dialog that lists
        // it.
        pick("Math skills")
        pick("2. Bram Bakker")
        // the template's one project, beside the empty columns that pad the grid
        find(host.window.decorView, "Geometry project")
        find(host.window.decorView, "Bram Bakker")
    }

    @Test
    fun aProjectGradeClearedInTheGridIsSaved() {
        val host = openClass1A()
        host.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs).getTabAt(GradebookMainFragment.TAB_PROJECTS)!!.select()
        pick("Math skills")
        pick("2. Bram Bakker")
        // Reaches into the gradebook's child fragment to read its filtered grades and grid; each
        // cast fails if another fragment holds the container.
        val projects = (host.supportFragmentManager.findFragmentById(R.id.container) as GradebookMainFragment).childFragmentManager.findFragmentById(R.id.gradebook_main_container) as ProjectsFragment
        // Bram's grade for the project's goal: 15 entered, then cleared
        for (digits in listOf(listOf(R.id.calculator_btn_1, R.id.calculator_btn_5), listOf())) {
            // The loop runs twice: keys 1 and 5 enter 15, then no keys leave the grade empty. Each
            // pass waits for the entry of g1 in project 81 and looks up its index again.
            val position = waitFor { projects.mFilteredGrades.indexOfFirst { it.categoryId == "g1" && it.projectId == 81 }.takeIf { it >= 0 } }
            // Grid children cover only laid-out rows, so the child index is the list index minus
            // the first visible position. The wait holds until that child exists.
            click(waitFor { projects.mGridViewGrades.getChildAt(position - projects.mGridViewGrades.firstVisiblePosition) })
            val keyboard = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.calculator_view) != null } } as androidx.appcompat.app.AlertDialog
            keyboard.findViewById<CalculatorView>(R.id.calculator_view)!!.let { c -> c.reset(); digits.forEach { c.findViewById<View>(it).performClick() } }
            keyboard.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            // Waits until a stored project grade is non-null after 15, and JSON null after
            // clearing.
            waitFor { platform.state.list("demo", "gradebookProjectGrades").firstOrNull { it["grade"].isJsonNull == digits.isEmpty() } }
        }
    }

    /** Makes [host] again as Android does on a configuration change; the activity made. */
    private fun recreate(host: NavigationDrawerActivity): NavigationDrawerActivity {
        var made: NavigationDrawerActivity? = null
        // Registered before recreate so the callback catches the new instance's onActivityCreated.
        host.application.registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: android.app.Activity, state: android.os.Bundle?) {
                if (activity is NavigationDrawerActivity) made = activity
            }
            override fun onActivityStarted(activity: android.app.Activity) {}
            override fun onActivityResumed(activity: android.app.Activity) {}
            override fun onActivityPaused(activity: android.app.Activity) {}
            override fun onActivityStopped(activity: android.app.Activity) {}
            override fun onActivitySaveInstanceState(activity: android.app.Activity, state: android.os.Bundle) {}
            override fun onActivityDestroyed(activity: android.app.Activity) {}
        })
        host.recreate()
        return waitFor { made }
    }

    /** Taps the row showing [text] in the list of the dialog that lists it. */
    private fun pick(text: String) {
        // A function rather than a value, so each poll reads the dialogs shown at that moment.
        val lists = { ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView?.let { root -> listIn(root) } } }
        val (list, row) = try {
            // Searches rows through the adapter, so rows not laid out on screen are found too; it
            // yields the list and the row index.
            waitFor {
                lists().firstNotNullOfOrNull { list ->
                    (0 until list.adapter.count).map { list to it }.firstOrNull { (_, i) -> shows(list.adapter.getView(i, null, list), text) }
                }
            }
        } catch (e: AssertionError) {
            // Replaces the bare timeout with every shown dialog's row texts, to show what was
            // offered instead.
            throw AssertionError("\"$text\" not listed; the dialogs list ${lists().map { list -> (0 until list.adapter.count).map { texts(list.adapter.getView(it, null, list)) } }}")
        }
        list.performItemClick(list.adapter.getView(row, null, list), row, list.adapter.getItemId(row))
    }

    /** Opens the menu's Gradebook, picks class 1A (one course: it opens at once); the main screen once the grid shows. */
    private fun openClass1A(): NavigationDrawerActivity {
        // Waits for the gradebook fragment before looking for the class picker.
        val host = platform.openFromMenu("teacher", "teacher-pass", "Gradebook", GradebookMainFragment::class.java)
        val picker = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && find(it, "1A", false) != null } }
        val list = listIn(picker.window!!.decorView)!!
        // Rows are matched by the item's text, not the view's, and first throws when 1A is absent.
        val row = (0 until list.adapter.count).first { (list.adapter.getItem(it) as GradebookAdapter.IGradebook).text == "1A" }
        list.performItemClick(list.adapter.getView(row, null, list), row, row.toLong())
        // Returns only once the grade grid has items, so callers can search its cells.
        waitFor { host.findViewById<StickyGridHeadersTwoWayGridView>(R.id.gradebook_gridview_grades)?.takeIf { it.count > 0 } }
        return host
    }

    /**
     * Returns the first laid-out child of the grid (the grade grid by default) whose subtree shows
     * exactly text, waiting until one appears.
     */
    private fun gradeCell(host: NavigationDrawerActivity, text: String, gridId: Int = R.id.gradebook_gridview_grades): View {
        val grid = host.findViewById<StickyGridHeadersTwoWayGridView>(gridId)
        return waitFor { (0 until grid.childCount).map { grid.getChildAt(it) }.firstOrNull { find(it, text, false) != null } }
    }

    /**
     * Clicks through performItemClick with the cell's position and adapter id, as a tap would; the
     * cell's direct parent must be the grid.
     */
    private fun click(cell: View) {
        val grid = cell.parent as StickyGridHeadersTwoWayGridView
        val position = grid.getPositionForView(cell)
        grid.performItemClick(cell, position, grid.adapter.getItemId(position))
    }

    private fun find(dialog: Dialog, text: String, wait: Boolean): TextView? = find(dialog.window!!.decorView, text, wait)

    /**
     * With wait, polls up to 20 seconds and then fails; without it, returns null at once, which
     * suits conditions already inside another waitFor.
     */
    private fun find(root: View, text: String, wait: Boolean = true): TextView? =
        if (wait) waitFor { findIn(root, text) } else findIn(root, text)

    /**
     * Searches depth first in child order and returns the first shown TextView whose text matches
     * exactly; hidden views are skipped.
     */
    private fun findIn(view: View, text: String): TextView? {
        if (view is TextView && view.isShown && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findIn(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Collects every TextView text in the subtree, shown or not; pick uses it for its failure
     * message.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Whether the row [view] (not laid out yet) holds [text]. */
    private fun shows(view: View, text: String): Boolean =
        view is TextView && view.text.toString() == text || view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) }

    /**
     * Returns the first ListView found depth first, or null; callers use !! where a list must be
     * present.
     */
    private fun listIn(view: View): ListView? {
        if (view is ListView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) listIn(view.getChildAt(i))?.let { return it }
        return null
    }
}
