package be.garvevel.mobile.modules.gradebook

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.modules.BaseNavigationActivity
import be.garvevel.mobile.modules.gradebook.adapters.GradebookAdapter
import be.garvevel.widget.calculator.CalculatorView
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersTwoWayGridView
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The drawer's main screen with the module the drawer opens on wide screens: the tablet gradebook. */
class TabletGradebookHost : BaseNavigationActivity() {
    override fun infoBarModule() = "SkoreGradebook"
    override fun getLayoutId() = R.layout.activity_navigation_master

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMasterFragment(GradebookMainFragment.newInstance("Gradebook"), false, false)
    }
}

/** The teacher's tablet gradebook (screenType "wide"): the evaluations grid, entering grades, the reports. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class TabletGradebookJobsTest {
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
        fun trustTheServer() = TestPlatform().use { }
    }

    @Test
    fun theTeacherOpensAClassGradebookAndSeesThePupilsGrades() {
        platform.signIn("teacher", "teacher-pass")
        assertTrue(Application.getInstance().isWide())
        val host = openClass1A()
        find(host.window.decorView, "Pia Pupil")
        find(host.window.decorView, "Bram Bakker")
        find(host.window.decorView, "Test fractions")
        find(host.window.decorView, "16.5")
    }

    @Test
    fun aGradeEnteredInTheGridIsSavedOnTheServer() {
        platform.signIn("teacher", "teacher-pass")
        val host = openClass1A()
        click(gradeCell(host, "9"))
        val keyboard = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.calculator_view) != null } }
        val calculator = keyboard.findViewById<CalculatorView>(R.id.calculator_view)
        calculator.reset()
        listOf(R.id.calculator_btn_1, R.id.calculator_btn_4).forEach { calculator.findViewById<View>(it).performClick() }
        keyboard.findViewById<View>(R.id.btn_ok).performClick()

        // the gradebook as the server now gives it
        find(openClass1A().window.decorView, "14")
    }

    @Test
    fun theReportsTabShowsTheReportsResults() {
        platform.signIn("teacher", "teacher-pass")
        val host = openClass1A()
        val tabs = host.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs)
        tabs.getTabAt(GradebookMainFragment.TAB_REPORTS)!!.select()
        find(host.window.decorView, "Christmas report")
        find(host.window.decorView, "78")
    }

    /** Opens the gradebook, picks class 1A (one course: it opens at once); the host once the grid shows. */
    private fun openClass1A(): TabletGradebookHost {
        val host = Robolectric.buildActivity(TabletGradebookHost::class.java).setup().get()
        val picker = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && find(it, "1A", false) != null } }
        val list = listIn(picker.window!!.decorView)!!
        val row = (0 until list.adapter.count).first { (list.adapter.getItem(it) as GradebookAdapter.IGradebook).text == "1A" }
        list.performItemClick(list.adapter.getView(row, null, list), row, row.toLong())
        waitFor { host.findViewById<StickyGridHeadersTwoWayGridView>(R.id.gradebook_gridview_grades)?.takeIf { it.count > 0 } }
        return host
    }

    private fun gradeCell(host: TabletGradebookHost, text: String): View {
        val grid = host.findViewById<StickyGridHeadersTwoWayGridView>(R.id.gradebook_gridview_grades)
        return waitFor { (0 until grid.childCount).map { grid.getChildAt(it) }.firstOrNull { find(it, text, false) != null } }
    }

    private fun click(cell: View) {
        val grid = cell.parent as StickyGridHeadersTwoWayGridView
        val position = grid.getPositionForView(cell)
        grid.performItemClick(cell, position, grid.adapter.getItemId(position))
    }

    private fun find(dialog: Dialog, text: String, wait: Boolean): TextView? = find(dialog.window!!.decorView, text, wait)

    private fun find(root: View, text: String, wait: Boolean = true): TextView? =
        if (wait) waitFor { findIn(root, text) } else findIn(root, text)

    private fun findIn(view: View, text: String): TextView? {
        if (view is TextView && view.isShown && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findIn(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun listIn(view: View): ListView? {
        if (view is ListView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) listIn(view.getChildAt(i))?.let { return it }
        return null
    }
}
