/*
 * Robolectric tests that walk the phone gradebook from the menu against the TestPlatform's local
 * server. Each test either checks the text a screen shows or checks the records the server holds
 * once a save is done. Screens are chained through three helpers. click finds a visible text
 * inside a RecyclerView row and clicks that row. open pops the intent the click started, checks
 * its target class and builds that activity. find waits for a text to appear, and on failure
 * reports every text that is shown. Because open removes the intent it reads, each click must be
 * followed by its own open.
 */
package be.garvevel.mobile.modules.gradebookphone

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.modules.gradebook.FormulaValidator
import be.garvevel.mobile.modules.CommsScreens
import be.garvevel.mobile.modules.gradebookphone.ui.GradebooksFragment
import be.garvevel.mobile.modules.gradebookphone.ui.archive.ArchiveActivity
import be.garvevel.mobile.modules.gradebookphone.ui.archive.ArchiveGradeActivity
import be.garvevel.mobile.modules.gradebookphone.ui.period.PeriodActivity
import be.garvevel.mobile.modules.gradebookphone.ui.projects.grade.ProjectGradeActivity
import be.garvevel.mobile.modules.gradebookphone.ui.projects.grades.ProjectGradesActivity
import be.garvevel.mobile.modules.gradebookphone.ui.reports.ReportActivity
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.EvaluationsActivity
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.evaluation.EvaluationEditorActivity
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grade.EvaluationGradeActivity
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grades.EvaluationGradesActivity
import be.garvevel.mobile.modules.gradebookphone.ui.periods.PeriodsActivity
import be.garvevel.mobile.modules.gradebookphone.ui.presences.AllPresencesActivity
import be.garvevel.mobile.modules.gradebookphone.ui.projects.ProjectsActivity
import be.garvevel.mobile.modules.gradebookphone.ui.projects.pupils.PupilsActivity
import be.garvevel.widget.calculator.CalculatorView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.util.TreeSet

/** The teacher's phone gradebook (the menu's Gradebook): gradebooks, a period's evaluations, entering grades. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class GradebookJobsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own platform and
     * server, closed again by stopServer.
     */
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    companion object {
        /** The app's first TLS use fixes the JVM's trust: the stand-in's trust store is named before it. */
        @JvmStatic
        @BeforeClass
        fun trust() = TestPlatform.trustTheStandIn()
    }

    @Test
    fun theTeacherOpensAGradebookAndAPeriodsEvaluations() {
        // The helper ends on Term 1's evaluations of class 1A, where both evaluations below must
        // be listed.
        val evaluations = openEvaluationsOfClass1A()
        find(evaluations, "Test fractions")
        find(evaluations, "Homework equations")
    }

    @Test
    fun aGradeEnteredForAPupilIsSavedOnTheServer() {
        val evaluations = click(openEvaluationsOfClass1A(), "Test fractions")
        // peek reads the started intent without removing it, so open below still gets it, and the
        // saved copy builds a fresh grades screen at the end.
        val opened = waitFor { shadowOf(evaluations).peekNextStartedActivity() }
        val grades = open(EvaluationGradesActivity::class.java, evaluations)
        // The pupil's grade before the edit, 9 out of 20.
        find(grades, "9/20")
        find(grades, grades.getString(R.string.class_average))
        val editor = open(EvaluationGradeActivity::class.java, click(grades, "Bram Bakker"))
        // waitFor retries until the lambda gives non-null; takeIf turns a calculator that is not
        // yet shown into null.
        val calculator = waitFor { editor.findViewById<CalculatorView>(R.id.calculator_view)?.takeIf { it.isShown } }
        // Clears whatever value the calculator opens with, so that pressing 1 then 4 enters
        // exactly 14.
        calculator.reset()
        listOf(R.id.calculator_btn_1, R.id.calculator_btn_4).forEach { calculator.findViewById<View>(it).performClick() }
        // Enter submits the 14; the test then reads the result back only through a newly loaded
        // grades screen.
        calculator.findViewById<View>(R.id.calculator_btn_enter_container).performClick()

        // the grades list as the server now gives it
        find(Robolectric.buildActivity(EvaluationGradesActivity::class.java, opened).setup().get(), "14/20")
    }

    @Test
    fun theGradeEditorStillShowsItsPupilAfterTheDeviceIsRotated() {
        val grades = open(EvaluationGradesActivity::class.java, click(openEvaluationsOfClass1A(), "Test fractions"))
        // The controller is kept instead of its activity, so the activity can be recreated below.
        val editor = Robolectric.buildActivity(EvaluationGradeActivity::class.java, waitFor { shadowOf(click(grades, "Bram Bakker")).nextStartedActivity }).setup()
        find(editor.get(), "Bram Bakker")
        // recreate destroys and rebuilds the activity as on a configuration change; editor.get()
        // then returns the new instance.
        editor.recreate()
        find(editor.get(), "Bram Bakker")
        waitFor { editor.get().findViewById<CalculatorView>(R.id.calculator_view)?.takeIf { it.isShown } }
    }

    @Test
    fun anEvaluationAddedShowsInItsPeriodAndCanBeEdited() {
        val evaluations = openEvaluationsOfClass1A()
        find(evaluations, "Test fractions")
        // The add action starts the evaluation editor from the period's list.
        shadowOf(evaluations).clickMenuItem(R.id.action_menu_add)
        val editor = open(EvaluationEditorActivity::class.java, evaluations)
        waitFor { editor.findViewById<EditText>(R.id.evaluation_title)?.takeIf { it.isShown } }.setText("Quiz decimals")
        editor.findViewById<EditText>(R.id.evaluation_short).setText("Q1")
        editor.findViewById<EditText>(R.id.evaluation_max).setText("15")
        shadowOf(editor).clickMenuItem(R.id.action_save)
        // takeIf turns false into null, so waitFor keeps trying until save has finished the
        // editor.
        waitFor { editor.isFinishing.takeIf { it } }

        // the period's list loads again with it, and its grades open by themselves
        find(evaluations, "Quiz decimals")
        // The newest evaluation the server stored must carry periodID 1, the period whose list it
        // was added from.
        assertEquals(1L, platform.state.list("demo", "gradebookEvaluations").last()["periodID"].asLong)

        // edited afterwards, as the server gives it back
        val grades = open(EvaluationGradesActivity::class.java, evaluations)
        val edit = open(EvaluationEditorActivity::class.java, click(grades, "Quiz decimals"))
        waitFor { edit.findViewById<EditText>(R.id.evaluation_max)?.takeIf { it.isShown } }.setText("25")
        shadowOf(edit).clickMenuItem(R.id.action_save)
        // Waits until the newest stored evaluation's max reads 25.0, which shows the second save
        // reached the server.
        waitFor { platform.state.list("demo", "gradebookEvaluations").last().takeIf { it["max"].asDouble == 25.0 } }
        // the edited evaluation's grades open again
        find(open(EvaluationGradesActivity::class.java, evaluations), "Quiz decimals")
    }

    @Test
    fun aPupilsPresencesOfTheSchoolYearOpenFromTheGradeEditor() {
        val grades = open(EvaluationGradesActivity::class.java, click(openEvaluationsOfClass1A(), "Test fractions"))
        val editor = open(EvaluationGradeActivity::class.java, click(grades, "Bram Bakker"))
        // absent on the day of the test
        find(editor, "Doctor's note")
        // The link to this school year's presences starts the presences screen, opened from the
        // editor.
        editor.findViewById<View>(R.id.presences_this_schoolyear).performClick()
        val presences = open(AllPresencesActivity::class.java, editor)
        find(presences, "Doctor's note")
        find(presences, "Ill")
    }

    @Test
    fun aPeriodsDetailsOpenFromItsEvaluations() {
        val evaluations = openEvaluationsOfClass1A()
        // The period-details row carries a localized string, so its text is read from resources
        // rather than written out.
        val details = open(PeriodActivity::class.java, click(evaluations, evaluations.getString(R.string.GRADEBOOK_PERIOD_DETAILS)))
        find(details, "Term 1")
    }

    @Test
    fun anArchivedGradeShowsItsDetails() {
        // Clicking the pupil's row in the evaluations list leads to the archive screen.
        val archive = open(ArchiveActivity::class.java, click(openEvaluationsOfClass1A(), "Bram Bakker"))
        find(archive, "Class average 65%")
        find(archive, "Median 70%")
        // The archive's rows are clicked through the CommsScreens helper, given the window's root
        // view.
        CommsScreens.clickRow({ archive.window.decorView }, "Entry test")
        val grade = open(ArchiveGradeActivity::class.java, archive)
        find(grade, "Tom Former")
    }

    @Test
    fun aProjectGradeEnteredForAPupilIsSaved() {
        val main = platform.openFromMenu("teacher", "teacher-pass", "Gradebook", GradebooksFragment::class.java)
        val periods = open(PeriodsActivity::class.java, click(main, "1A"))
        // the period listed a second time, under the project evaluations; the project's pupils under its header
        val projects = open(ProjectsActivity::class.java, click(periods, "Term 1 (September - December)", 1))
        val pupils = open(PupilsActivity::class.java, click(projects, "Geometry project"))
        find(pupils, "Geometry project")
        val grades = open(ProjectGradesActivity::class.java, click(pupils, "Bram Bakker"))
        val editor = open(ProjectGradeActivity::class.java, click(grades, "Draws shapes precisely"))
        val calculator = waitFor { editor.findViewById<CalculatorView>(R.id.calculator_view)?.takeIf { it.isShown } }
        calculator.reset()
        // 1 then 5 enters 15; this editor saves from its menu rather than from the calculator's
        // enter key.
        listOf(R.id.calculator_btn_1, R.id.calculator_btn_5).forEach { calculator.findViewById<View>(it).performClick() }
        shadowOf(editor).clickMenuItem(R.id.action_menu_save)
        // Matches any stored project grade whose text contains 15, as the record's exact shape is
        // not checked.
        waitFor { platform.state.list("demo", "gradebookProjectGrades").firstOrNull { it.toString().contains("15") } }
    }

    @Test
    fun aPupilsReportCommentIsSaved() {
        val main = platform.openFromMenu("teacher", "teacher-pass", "Gradebook", GradebooksFragment::class.java)
        // The period list's report row opens a report screen; a pupil's row there opens a second
        // report screen for that pupil.
        val report = open(ReportActivity::class.java, click(open(PeriodsActivity::class.java, click(main, "1A")), "Christmas report"))
        val result = open(ReportActivity::class.java, click(report, "Bram Bakker"))
        waitFor { result.findViewById<EditText>(R.id.edit_text_comment)?.takeIf { it.isShown } }.setText("Works hard")
        shadowOf(result).clickMenuItem(R.id.action_menu_save)
        waitFor { platform.state.list("demo", "gradebookReportInfos").firstOrNull { it.toString().contains("Works hard") } }
    }

    @Test
    fun formulasNameOnlyTheGradebooksColumns() {
        // The validator knows only the columns A and B.
        val validator = FormulaValidator(org.robolectric.RuntimeEnvironment.getApplication(), TreeSet(listOf("A", "B")))
        // A valid formula must not throw; if it does, the test fails.
        validator.validate("(A+B)/2")
        // an unknown column, an open bracket, two operators in a row, a division by zero
        for (wrong in listOf("A+X", "(A+B", "A++B", "A/(B-1)")) {
            // runCatching catches whatever validate throws; the wrong formula is the message that
            // names a failing case.
            assertTrue(wrong, runCatching { validator.validate(wrong) }.isFailure)
        }
    }

    /**
     * Logs in as the teacher, opens class 1A and then Term 1, leaving the test on that period's
     * evaluations.
     */
    private fun openEvaluationsOfClass1A(): Activity {
        val main = platform.openFromMenu("teacher", "teacher-pass", "Gradebook", GradebooksFragment::class.java)
        val periods = open(PeriodsActivity::class.java, click(main, "1A"))
        return open(EvaluationsActivity::class.java, click(periods, "Term 1 (September - December)"))
    }

    /** Clicks the list row (or the part of it that takes clicks) showing [text]; the activity it was shown in. */
    private fun click(activity: Activity, text: String, nth: Int = 0): Activity {
        // Retries until the nth matching text lies inside a RecyclerView; texts outside lists,
        // such as toolbar titles, are dropped before nth is applied.
        var row: View = waitFor { findIn(activity.window.decorView, text).filter { inList(it) }.getOrNull(nth) }
        // Climbs from the text up to the row, which is the RecyclerView's direct child.
        while (row.parent !is RecyclerView) row = row.parent as View
        // Searches the row depth-first for a view with a click listener; if there is none, !!
        // throws.
        clickable(row)!!.performClick()
        // The same activity is returned so the caller can hand it to open and take the intent it
        // started.
        return activity
    }

    /**
     * True when any ancestor of the view is a RecyclerView.
     */
    private fun inList(view: View) = generateSequence(view.parent) { it.parent }.any { it is RecyclerView }

    /**
     * Returns the view if it has click listeners; otherwise returns the first clickable descendant
     * in child order, or null for a leaf without one.
     */
    private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

    private fun <A : Activity> open(type: Class<A>, from: Activity): A {
        // nextStartedActivity removes the intent from the queue, so a second open from the same
        // activity waits for a new start.
        val intent = waitFor { shadowOf(from).nextStartedActivity }
        assertEquals(type.name, intent.component!!.className)
        // setup takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * waitFor ends with an AssertionError when the text never shows; the error is rethrown naming
     * the screen and listing the texts it shows.
     */
    private fun find(activity: Activity, text: String, nth: Int = 0): TextView = try {
        waitFor { findIn(activity.window.decorView, text).getOrNull(nth) }
    } catch (e: AssertionError) {
        throw AssertionError("\"$text\" not shown on ${activity.javaClass.simpleName}; it shows ${texts(activity.window.decorView)}")
    }

    /**
     * Subtrees that are not shown contribute nothing, so the list holds only visible texts, in
     * tree order.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Matches the whole text exactly and only on shown views; matches come back in view-tree
     * order, which nth counts.
     */
    private fun findIn(view: View, text: String): List<TextView> = when {
        view is TextView && view.isShown && view.text.toString() == text -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { findIn(view.getChildAt(it), text) }
        else -> emptyList()
    }
}
