package be.garvevel.mobile.modules.agenda

import android.content.DialogInterface
import android.widget.AdapterView
import android.widget.EditText
import android.view.View
import androidx.appcompat.app.AlertDialog
import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.model.Module
import be.garvevel.mobile.modules.planner.PlannerJobsTest.Companion.textView
import be.garvevel.mobile.modules.planner.PlannerJobsTest.Companion.texts
import be.garvevel.mobile.modules.planner.PlannerJobsTest.Companion.until
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import schoolserver.SchoolServer
import schoolserver.SchoolState
import java.io.File

/** The agenda (drawer entry Agenda) on a phone: the lessons by day. */
@RunWith(RobolectricTestRunner::class)
class AgendaJobsTest {
    private val platform = TestPlatform()

    @After
    fun stop() = platform.close()

    @Test
    fun theDayListShowsTheLessons() {
        val main = openAgenda()
        until { textView(main, "Geography") }
        assertTrue(texts(main).contains("Mathematics"))
    }

    @Test
    fun aNoteAddedToALessonReachesTheServer() {
        val main = openAgenda()
        val row = rowOf(until { textView(main, "Geography") })
        val list = row.parent as AdapterView<*>
        list.performItemClick(row, list.getPositionForView(row), 0)
        val details = Robolectric.buildActivity(AgendaDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        until { details.findViewById<View>(R.id.fab_add)?.takeIf { it.isShown } }.performClick()
        val choices = ShadowDialog.getLatestDialog() as AlertDialog
        choices.listView.performItemClick(null, 0, 0)
        val noteDialog = until { (ShadowDialog.getLatestDialog() as AlertDialog).takeIf { it !== choices } }
        noteDialog.findViewById<EditText>(R.id.agenda_item_change_text)!!.setText("Bring the atlas")
        noteDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { platform.state.list("demo", "agenda").first { it.get("id").asString == "2026-12-14_3" }
            .getAsJsonArray("notes").firstOrNull { it.asJsonObject.get("note").asString == "Bring the atlas" } }
    }

    private fun rowOf(view: View): View = if (view.parent is AdapterView<*>) view else rowOf(view.parent as View)

    /** The main screen showing the agenda, as the drawer's Agenda entry opens it (from today). */
    private fun openAgenda(): NavigationDrawerActivity {
        val main = Robolectric.buildActivity(NavigationDrawerActivity::class.java, platform.signIn("teacher", "teacher-pass")).setup().get()
        main.openModule(Module(Module.Type.AGENDA, "Agenda"))
        return main
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun trustStandIn() = SchoolServer(0, File("target/school-server").apply { mkdirs() }, SchoolState.seeded()).run {
            useFromThisJvm()
            close()
        }
    }
}
