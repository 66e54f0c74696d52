/*
 * Robolectric tests of the pupil's Results module, against the server that TestPlatform runs. Each
 * test opens Results from the main screen's menu, or the reports tab of it, or the Home
 * dashboard's Results page. The tests tap cards or rows, open the activity the tap started through
 * ModuleHost.open and check the shown texts. Cards are found by climbing from a text to its
 * R.id.card ancestor. Report rows are found by climbing to the list row. The platform is closed
 * after each test.
 */
package be.garvevel.mobile.modules.results

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.modules.results.ModuleHost.Companion.open
import be.garvevel.mobile.modules.results.ModuleHost.Companion.rowOf
import be.garvevel.mobile.modules.results.ModuleHost.Companion.textView
import be.garvevel.mobile.modules.results.ModuleHost.Companion.texts
import be.garvevel.mobile.modules.results.dashboard.DashboardResultsFragment
import be.garvevel.mobile.modules.results.evaluation.EvaluationActivity
import be.garvevel.mobile.modules.results.projectgoal.ProjectGoalActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The pupil's results (drawer entry Results): the results list, an evaluation, a project goal, the reports. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class ResultsJobsTest {
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    companion object {
        @JvmStatic
        @BeforeClass
        fun trust() = TestPlatform.trustTheStandIn()
    }

    @Test
    fun theResultsListOpensAnEvaluationWithItsScoreAndFeedback() {
        val results = openResults()
        // Waiting for the oldest row first makes sure the whole list has loaded before its order
        // is read.
        waitFor { textView(results, "Homework chapter 3") }
        // newest first, under a header per month
        assertEquals(listOf("december 2026", "Test fractions", "Map project", "Rivers quiz", "november 2026", "Homework chapter 3"),
            texts(results).filter { it in listOf("december 2026", "november 2026", "Test fractions", "Map project", "Rivers quiz", "Homework chapter 3") })
        cardOf(results, "Test fractions").performClick()

        // The card's tap only records an intent, and ModuleHost.open builds the EvaluationActivity
        // from it.
        val evaluation = open(EvaluationActivity::class.java, shadowOf(results).nextStartedActivity)
        waitFor { textView(evaluation, "Well done!") }
        // the score, and the class average as "value% • description"
        assertNotNull(textView(evaluation, "82%"))
        assertNotNull(textView(evaluation, "16.4/20"))
        // The class average reads as percentage, a bullet, then the score out of 20.
        assertNotNull(textView(evaluation, "68% \u2022 13.6/20"))
    }

    @Test
    fun aProjectResultShowsItsGoalAndTheGoalItsReachedRubric() {
        val results = openResults()
        cardOf(results, "Map project").performClick()
        val evaluation = open(EvaluationActivity::class.java, shadowOf(results).nextStartedActivity)
        // the goal's title comes from its curriculum; the rubric reads "scale: the scale's text for this goal"
        val goal = waitFor { textView(evaluation, "Reads a map with its legend") }
        assertNotNull(textView(evaluation, "Good: reads a map"))
        // The goal's card opens the project goal screen.
        cardOf(goal).performClick()

        val projectGoal = open(ProjectGoalActivity::class.java, shadowOf(evaluation).nextStartedActivity)
        val notYet = waitFor { textView(projectGoal, "Not yet: cannot read a map") }
        val good = textView(projectGoal, "Good: reads a map")!!
        assertNotNull(textView(projectGoal, "Nice legend."))
        // only the reached scale's row is tinted
        assertNull(rowOf(notYet).background)
        assertNotNull(rowOf(good).background)
    }

    @Test
    fun aReportIsDownloadedAndOpened() {
        val results = openReports()
        // the current school year's reports only
        waitFor { textView(results, "Report term 1") }
        // A report from another school year must not be listed.
        assertNull(textView(results, "Report June 2026"))
        rowOf(textView(results, "Report term 1")!!).performClick()

        // nextStartedActivity takes one started intent at a time; the takeIf makes waitFor go on
        // until a view intent comes up.
        val view = waitFor { shadowOf(results).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("application/pdf", view.type)
        assertEquals("5.pdf", view.data!!.lastPathSegment)
        // The downloaded file must exist exactly once in the external cache, as single fails on
        // zero or several matches, and it must contain the report's title.
        assert(results.externalCacheDir!!.walk().single { it.name == "5.pdf" }.readText().contains("Report term 1"))
    }

    @Test
    fun aReportStillInCalculationTellsSoInsteadOfDownloading() {
        val results = openReports()
        // The dialog already shown on opening is kept, so the wait below looks only for a newer
        // one.
        val eulaDialog = ShadowDialog.getLatestDialog()
        rowOf(waitFor { textView(results, "Christmas exams report") }).performClick()
        val dialog = waitFor { ShadowDialog.getLatestDialog().takeIf { it != eulaDialog } as? AlertDialog }
        assertEquals(results.getString(R.string.results_report_in_calculation), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // No activity may be started for a report still in calculation.
        assertNull(shadowOf(results).nextStartedActivity)
    }

    @Test
    fun theDashboardsResultsOpenAnEvaluation() {
        // the main screen's Home dashboard, its pager on the Results page
        val dashboard = ModuleHost.openDashboardPage(platform, DashboardResultsFragment::class.java)
        cardOf(dashboard, "Rivers quiz").performClick()
        val evaluation = open(EvaluationActivity::class.java, shadowOf(dashboard).nextStartedActivity)
        assertNotNull(waitFor { textView(evaluation, "Revise chapter 3.") })
    }

    /** The pupil opens Results in the main screen's menu. */
    private fun openResults() = ModuleHost.openFromMenu(platform, "Results", ResultsFragment::class.java)

    /**
     * The reports are one tab of Results, chosen by setting the bottom navigation's selected item.
     */
    private fun openReports() = openResults().apply {
        findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_my_exam_plan
    }

    private fun cardOf(host: android.app.Activity, text: String) = cardOf(waitFor { textView(host, text) })

    /**
     * The climb stops at the first ancestor with the card's id; with none, the cast fails at the
     * window root.
     */
    private fun cardOf(view: View): View = if (view.id == R.id.card) view else cardOf(view.parent as View)
}
