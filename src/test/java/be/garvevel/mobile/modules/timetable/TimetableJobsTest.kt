/*
 * Robolectric tests of the timetable list. Each test signs in as the pupil, takes the fragment out
 * of the container and clicks a row by its text. One test follows the clicked row into
 * TimetableActivity and fetches the url it was given, checking the file's body. The other checks
 * that a row with no file opens a dialog showing the no-info string.
 */
package be.garvevel.mobile.modules.timetable

import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.modules.CommsScreens
import be.garvevel.mobile.modules.timetable.ui.TimetableActivity
import be.garvevel.mobile.modules.timetable.ui.TimetablesFragment
import be.garvevel.mobile.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Timetables (the main screen's Timetable entry): the school's timetables, one opened in the app. */
@RunWith(RobolectricTestRunner::class)
class TimetableJobsTest {
    /**
     * JUnit builds a new test object for each test, so each test gets its own TestPlatform, which
     * the After hook closes.
     */
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    companion object {
        // BeforeClass needs a static method, and a companion function is only static with
        // JvmStatic.
        @JvmStatic
        @BeforeClass
        fun trust() = TestPlatform.trustTheStandIn()
    }

    /**
     * The !! fails the test at once if the menu placed nothing in R.id.container.
     */
    private fun openTimetables() = platform.openFromMenu("pupil", "pupil-pass", "Timetable", TimetablesFragment::class.java)
        .let { it.supportFragmentManager.findFragmentById(R.id.container)!! }

    @Test
    fun aTimetableOpensOnItsFile() {
        val timetables = openTimetables()
        CommsScreens.clickRow({ timetables.requireView() }, "Class 3A")
        // the platform's page for the timetable redirects to its file, which the app's web view loads without a token
        val shown = CommsScreens.open(TimetableActivity::class.java, timetables.requireActivity())
        val url = shown.intent.getStringExtra("url")!!
        assertEquals("https://demo.garvevel.be/files/timetables/timetable-3a.pdf", url)
        // This bare client carries no session of the app's, so the body only arrives if the file
        // needs no sign-in; use closes the response.
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
            assertEquals("%PDF-1.4 Class 3A: Monday 1 Mathematics, 2 Dutch, 3 Geography", it.body!!.string())
        }
    }

    @Test
    fun aTimetableWithoutAFileSaysSo() {
        val timetables = openTimetables()
        CommsScreens.clickRow({ timetables.requireView() }, "Teachers")
        CommsScreens.find({ CommsScreens.shownDialog().window!!.decorView }, timetables.getString(R.string.no_info_found))
    }
}
