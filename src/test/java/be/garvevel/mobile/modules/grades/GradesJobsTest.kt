/*
 * Checks the pupil's grades screens by opening them through ModuleHost helpers and following
 * started intents screen by screen: periods and report cards, a period's courses, then a course's
 * evaluations. The evaluations are checked for score, percentage, colour and class statistics.
 * Report cards are checked through the viewer intent and the file written to the external cache.
 * One test enters as a teacher with a hand-built intent, and one reads the home dashboard page.
 */
package be.garvevel.mobile.modules.grades

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.model.grades.Period
import be.garvevel.mobile.modules.grades.ui.evaluations.courses.EvalCoursesActivity
import be.garvevel.mobile.modules.grades.ui.evaluations.grades.EvalGradesActivity
import be.garvevel.mobile.modules.grades.dashboard.grades.ui.DashboardGradesFragment
import org.robolectric.RuntimeEnvironment
import be.garvevel.mobile.modules.grades.ui.period.GradesPeriodActivity
import be.garvevel.mobile.modules.grades.ui.periodsreports.GradesPeriodsReportsFragment
import be.garvevel.mobile.modules.results.ModuleHost
import be.garvevel.mobile.modules.results.ModuleHost.Companion.open
import be.garvevel.mobile.modules.results.ModuleHost.Companion.rowOf
import be.garvevel.mobile.modules.results.ModuleHost.Companion.textView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The pupil's grades (drawer entry Grades, Skore): periods and report cards, a period's courses, a course's grades. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class GradesJobsTest {
    /**
     * Each test instance gets a new server; stopServer closes it after the test.
     */
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    companion object {
        @JvmStatic
        @BeforeClass
        fun trust() = TestPlatform.trustTheStandIn()
    }

    @Test
    fun aPeriodOpensItsCoursesAndACourseItsGrades() {
        val grades = openGrades()
        // rowOf turns the found text into its row, whose click starts the period screen.
        rowOf(waitFor { textView(grades, "Term 1") }).performClick()

        // The period screen is built from the intent the click started.
        val period = open(GradesPeriodActivity::class.java, shadowOf(grades).nextStartedActivity)
        rowOf(waitFor { textView(period, "Mathematics") }).performClick()
        val course = open(EvalGradesActivity::class.java, shadowOf(period).nextStartedActivity)
        waitFor { textView(course, "Test fractions") }
        // 16.4/20 is 82%; these are read without waiting once the evaluation's title shows.
        assertNotNull(textView(course, "16.4/20"))
        assertNotNull(textView(course, "82%"))
        assertNotNull(textView(course, course.getString(R.string.GRADES_CLASS_AVERAGE) + " 68%"))
    }

    @Test
    fun aReportCardIsDownloadedAndOpened() {
        val grades = openGrades()
        rowOf(waitFor { textView(grades, "Report card term 1") }).performClick()
        // Waits for a started intent with ACTION_VIEW; any other intent taken from the queue is
        // passed over.
        val view = waitFor { shadowOf(grades).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("application/pdf", view.type)
        // The viewer's data URI names the downloaded file. Exactly one file with that name must
        // exist under the external cache, and its text must contain the card's title.
        assert(grades.externalCacheDir!!.walk().single { it.name == view.data!!.lastPathSegment }.readText().contains("Report card term 1"))
    }

    @Test
    fun aReportCardBeforeItsPrintDateWarnsFirst() {
        val grades = openGrades()
        // A dialog is already shown when Grades opens; it is kept so the warning can be told apart
        // from it.
        val eulaDialog = ShadowDialog.getLatestDialog()
        rowOf(waitFor { textView(grades, "Report card year") }).performClick()
        val warning = waitFor { ShadowDialog.getLatestDialog().takeIf { it != eulaDialog } as? AlertDialog }
        // No viewer is started before the warning is confirmed.
        assertNull(shadowOf(grades).nextStartedActivity)
        // Only the positive button of the warning goes on to start the viewer.
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { shadowOf(grades).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
    }

    @Test
    fun gradesShowTheirScoreColouredByPassOrFailAndRatingsByTheirShortText() {
        val grades = openGrades()
        rowOf(waitFor { textView(grades, "Term 1") }).performClick()
        val period = open(GradesPeriodActivity::class.java, shadowOf(grades).nextStartedActivity)
        rowOf(waitFor { textView(period, "Mathematics") }).performClick()
        val course = open(EvalGradesActivity::class.java, shadowOf(period).nextStartedActivity)
        waitFor { textView(course, "Test fractions") }
        val passed = ContextCompat.getColor(course, R.color.grades_result_text_passed)
        val failed = ContextCompat.getColor(course, R.color.grades_result_text_failed)
        // 50% passes, below fails
        assertEquals(passed, textView(course, "5/10")!!.currentTextColor)
        assertEquals(failed, textView(course, "4/10")!!.currentTextColor)
        assertNotNull(textView(course, course.getString(R.string.GRADES_MEDIAN) + " 70%"))
        // a rating shows its short text and "short - full" as description
        assertNotNull(textView(course, "G"))
        assertNotNull(textView(course, "G - Goed"))
        // a grade not given yet shows no score
        val oral = rowOf(textView(course, "Oral test")!!)
        // If a "-" is shown anywhere, it must not sit in the Oral test row.
        assertFalse(textView(course, "-")?.let { rowOf(it) == oral } ?: false)
    }

    @Test
    fun aTeacherOpensAPupilsCoursesAndGradesFromThePupilsSkoreList() {
        platform.signIn("teacher", "teacher-pass")
        // as the LVS Skore list opens it: EvalCoursesActivity.launch(fragment, pupilId, period)
        val term1 = Period().apply { id = "p_1_1"; label = "Term 1"; isEvaluationPeriod = true }
        // The extras named period and studentID carry the chosen period and pupil id 202 to the
        // courses screen.
        val intent = Intent(RuntimeEnvironment.getApplication(), EvalCoursesActivity::class.java)
            .putExtra("period", term1).putExtra("studentID", 202)
        val courses = open(EvalCoursesActivity::class.java, intent)
        rowOf(waitFor { textView(courses, "Geography") }).performClick()
        // The course row's click starts EvalGradesActivity for that pupil.
        val course = open(EvalGradesActivity::class.java, shadowOf(courses).nextStartedActivity)
        assertNotNull(waitFor { textView(course, "Rivers quiz") })
        assertNotNull(textView(course, "4.5/10"))
    }

    @Test
    fun theDashboardShowsTheRecentGradesWithTheirScore() {
        // the main screen's Home dashboard, its pager on the Skore page
        val dashboard = ModuleHost.openDashboardPage(platform, DashboardGradesFragment::class.java)
        waitFor { textView(dashboard, "Rivers quiz") }
        assertNotNull(textView(dashboard, "16.4/20"))
        // 4.5/10 is 45%, below half, so the dashboard shows it in the failed colour too.
        assertEquals(ContextCompat.getColor(dashboard, R.color.grades_result_text_failed), textView(dashboard, "4.5/10")!!.currentTextColor)
    }

    /** The pupil opens Grades in the main screen's menu. */
    private fun openGrades() = ModuleHost.openFromMenu(platform, "Grades", GradesPeriodsReportsFragment::class.java)
}
