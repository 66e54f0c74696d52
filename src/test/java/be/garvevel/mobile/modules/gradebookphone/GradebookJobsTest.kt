package be.garvevel.mobile.modules.gradebookphone

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.modules.BaseNavigationActivity
import be.garvevel.mobile.modules.gradebook.FormulaValidator
import be.garvevel.mobile.modules.gradebookphone.ui.GradebooksFragment
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.EvaluationsActivity
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grade.EvaluationGradeActivity
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grades.EvaluationGradesActivity
import be.garvevel.mobile.modules.gradebookphone.ui.periods.PeriodsActivity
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
import schoolserver.SchoolServer
import schoolserver.SchoolState
import java.io.File
import java.util.TreeSet

/** The drawer's main screen with the module the drawer opens on phones: the teacher's gradebooks. */
class GradebookHost : BaseNavigationActivity() {
    override fun infoBarModule() = "SkoreGradebook"
    override fun getLayoutId() = R.layout.activity_navigation_master

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMasterFragment(GradebooksFragment.newInstance(), false, false)
    }
}

/** The teacher's phone gradebook: gradebooks, a period's evaluations, entering grades. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class GradebookJobsTest {
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    companion object {
        /** The app's first TLS use fixes the JVM's trust: the stand-in's trust store is named before it. */
        @JvmStatic
        @BeforeClass
        fun trust() = SchoolServer(0, File("target/school-server").apply { mkdirs() }, SchoolState.seeded()).apply { useFromThisJvm() }.close()
    }

    @Test
    fun theTeacherOpensAGradebookAndAPeriodsEvaluations() {
        val evaluations = openEvaluationsOfClass1A()
        find(evaluations, "Test fractions")
        find(evaluations, "Homework equations")
    }

    @Test
    fun aGradeEnteredForAPupilIsSavedOnTheServer() {
        val evaluations = click(openEvaluationsOfClass1A(), "Test fractions")
        val opened = waitFor { shadowOf(evaluations).peekNextStartedActivity() }
        val grades = open(EvaluationGradesActivity::class.java, evaluations)
        find(grades, "9/20")
        val editor = open(EvaluationGradeActivity::class.java, click(grades, "Bram Bakker"))
        val calculator = waitFor { editor.findViewById<CalculatorView>(R.id.calculator_view)?.takeIf { it.isShown } }
        calculator.reset()
        listOf(R.id.calculator_btn_1, R.id.calculator_btn_4).forEach { calculator.findViewById<View>(it).performClick() }
        calculator.findViewById<View>(R.id.calculator_btn_enter_container).performClick()

        // the grades list as the server now gives it
        find(Robolectric.buildActivity(EvaluationGradesActivity::class.java, opened).setup().get(), "14/20")
    }

    @Test
    fun formulasNameOnlyTheGradebooksColumns() {
        val validator = FormulaValidator(org.robolectric.RuntimeEnvironment.getApplication(), TreeSet(listOf("A", "B")))
        validator.validate("(A+B)/2")
        // an unknown column, an open bracket, two operators in a row, a division by zero
        for (wrong in listOf("A+X", "(A+B", "A++B", "A/(B-1)")) {
            assertTrue(wrong, runCatching { validator.validate(wrong) }.isFailure)
        }
    }

    private fun openEvaluationsOfClass1A(): Activity {
        platform.signIn("teacher", "teacher-pass")
        val host = Robolectric.buildActivity(GradebookHost::class.java).setup().get()
        val periods = open(PeriodsActivity::class.java, click(host, "1A"))
        return open(EvaluationsActivity::class.java, click(periods, "Term 1 (September - December)"))
    }

    /** Clicks the list row (or the part of it that takes clicks) showing [text]; the activity it was shown in. */
    private fun click(activity: Activity, text: String): Activity {
        var row: View = find(activity, text)
        while (row.parent !is RecyclerView) row = row.parent as View
        clickable(row)!!.performClick()
        return activity
    }

    private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

    private fun <A : Activity> open(type: Class<A>, from: Activity): A {
        val intent = waitFor { shadowOf(from).nextStartedActivity }
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun find(activity: Activity, text: String): TextView = try {
        waitFor { findIn(activity.window.decorView, text) }
    } catch (e: AssertionError) {
        throw AssertionError("\"$text\" not shown on ${activity.javaClass.simpleName}; it shows ${texts(activity.window.decorView)}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun findIn(view: View, text: String): TextView? {
        if (view is TextView && view.isShown && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findIn(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
