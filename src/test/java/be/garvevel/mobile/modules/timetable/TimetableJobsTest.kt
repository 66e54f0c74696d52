package be.garvevel.mobile.modules.timetable

import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.modules.CommsScreens
import be.garvevel.mobile.modules.timetable.ui.TimetableActivity
import be.garvevel.mobile.modules.timetable.ui.TimetablesFragment
import be.garvevel.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Timetables: the school's timetables, one opened in the app. */
@RunWith(RobolectricTestRunner::class)
class TimetableJobsTest {
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    companion object {
        @JvmStatic
        @BeforeClass
        fun trust() = CommsScreens.trustTheStandIn()
    }

    @Test
    fun aTimetableOpensOnItsFile() {
        platform.signIn("pupil", "pupil-pass")
        val timetables = CommsScreens.show(TimetablesFragment())
        CommsScreens.clickRow({ timetables.requireView() }, "Class 3A")
        // the platform's page for the timetable redirects to its file, which the app shows
        val shown = CommsScreens.open(TimetableActivity::class.java, timetables.requireActivity())
        assertEquals("https://demo.garvevel.be/files/timetables/timetable-3a.pdf", shown.intent.getStringExtra("url"))
    }

    @Test
    fun aTimetableWithoutAFileSaysSo() {
        platform.signIn("pupil", "pupil-pass")
        val timetables = CommsScreens.show(TimetablesFragment())
        CommsScreens.clickRow({ timetables.requireView() }, "Teachers")
        CommsScreens.find({ CommsScreens.shownDialog().window!!.decorView }, timetables.getString(R.string.no_info_found))
    }
}
