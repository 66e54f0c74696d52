package be.garvevel.mobile.modules.results

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.modules.eula.EulaActivity
import be.garvevel.mobile.modules.results.evaluation.EvaluationActivity
import be.garvevel.mobile.modules.results.projectgoal.ProjectGoalActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import schoolserver.SchoolServer
import schoolserver.SchoolState
import java.io.File

/** The pupil's results (drawer entry Results): the results list, an evaluation, a project goal, the reports. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class ResultsJobsTest {
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    @Test
    fun theResultsListOpensAnEvaluationWithItsScoreAndFeedback() {
        val results = openResults()
        waitFor { textView(results, "Homework chapter 3") }
        // newest first, under a header per month
        assertEquals(listOf("december 2026", "Test fractions", "Map project", "Rivers quiz", "november 2026", "Homework chapter 3"),
            texts(results).filter { it in listOf("december 2026", "november 2026", "Test fractions", "Map project", "Rivers quiz", "Homework chapter 3") })
        cardOf(results, "Test fractions").performClick()

        val evaluation = open(EvaluationActivity::class.java, shadowOf(results).nextStartedActivity)
        waitFor { textView(evaluation, "Well done!") }
        // the score, and the class average as "value% • description"
        assertNotNull(textView(evaluation, "82%"))
        assertNotNull(textView(evaluation, "16.4/20"))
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
        assertNull(textView(results, "Report June 2026"))
        rowOf(textView(results, "Report term 1")!!).performClick()

        val view = waitFor { shadowOf(results).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("application/pdf", view.type)
        assertEquals("5.pdf", view.data!!.lastPathSegment)
        assert(results.externalCacheDir!!.walk().single { it.name == "5.pdf" }.readText().contains("Report term 1"))
    }

    @Test
    fun aReportStillInCalculationTellsSoInsteadOfDownloading() {
        val results = openReports()
        val eulaDialog = ShadowDialog.getLatestDialog()
        rowOf(waitFor { textView(results, "Christmas exams report") }).performClick()
        val dialog = waitFor { ShadowDialog.getLatestDialog().takeIf { it != eulaDialog } as? AlertDialog }
        assertEquals(results.getString(R.string.results_report_in_calculation), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(shadowOf(results).nextStartedActivity)
    }

    /** Signs the pupil in (accepting the terms of use on first sign-in) and opens Results as the drawer does. */
    private fun openResults(): ModuleHost {
        val eula = Robolectric.buildActivity(EulaActivity::class.java, platform.signIn("pupil", "pupil-pass")).setup().get()
        eula.findViewById<View>(R.id.btn_accept).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { shadowOf(eula).nextStartedActivity }
        return Robolectric.buildActivity(ModuleHost::class.java).setup().get().apply { show(ResultsFragment.newInstance()) }
    }

    private fun openReports() = openResults().apply {
        findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_my_exam_plan
    }

    private fun <T : android.app.Activity> open(type: Class<T>, intent: Intent): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun cardOf(host: android.app.Activity, text: String) = cardOf(waitFor { textView(host, text) })

    private fun cardOf(view: View): View = if (view.id == R.id.card) view else cardOf(view.parent as View)

    private fun rowOf(view: View): View = if (view.parent is RecyclerView) view else rowOf(view.parent as View)

    companion object {
        /** The app's HTTP clients are made with the Application, before a test's TestPlatform: trust the stand-in first. */
        @JvmStatic
        @BeforeClass
        fun trustStandIn() = SchoolServer(0, File("target/school-server").apply { mkdirs() }, SchoolState.seeded()).run {
            useFromThisJvm()
            close()
        }

        fun textView(host: android.app.Activity, text: String): TextView? =
            all(host.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text && it.isShown }

        fun texts(host: android.app.Activity) = all(host.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

        private fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
    }
}

/** The main screen's module container (NavigationDrawerActivity is not in the build yet): a Hilt activity showing one module's fragment. */
class ModuleHost : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val components by lazy { ActivityComponentManager(this) }
    override fun generatedComponent(): Any = components.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
    }

    fun show(fragment: Fragment) = supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
}
