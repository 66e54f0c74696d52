/*
 * Exercises the Intradesk screens under Robolectric as the teacher. Each test opens the screen
 * from the menu, taps rows through DeskViews, and builds each deeper IntradeskActivity from the
 * intent the previous screen started. One test walks school, folder and file, then reads the
 * opened file back through the content resolver. The other marks a recent file as a favourite,
 * waits for the server state to record it, then opens favourites from the main screen.
 */
package be.garvevel.mobile.modules.newIntradesk

import android.content.Intent
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.modules.DeskViews
import be.garvevel.mobile.modules.newIntradesk.directorylisting.IntradeskActivity
import be.garvevel.mobile.modules.newIntradesk.directorylisting.IntradeskFragment
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Intradesk jobs: browsing the school's intranet down to a file and opening it; recent files and favourites. */
@RunWith(RobolectricTestRunner::class)
class IntradeskJobsTest {
    private val platform = TestPlatform()

    /**
     * Clearing the file-provider roots both before and after each test keeps registrations from
     * leaking between tests.
     */
    @Before
    @After
    fun forgetFileRoots() = DeskViews.forgetFileProviderRoots()

    @After
    fun stopServer() = platform.close()

    private fun open(intent: Intent): IntradeskActivity =
        Robolectric.buildActivity(IntradeskActivity::class.java, intent).setup().get()

    private fun openIntradesk() = platform.openFromMenu("teacher", "teacher-pass", "Intradesk", IntradeskFragment::class.java)

    @Test
    fun browseTheIntranetAndOpenAFile() {
        val main = openIntradesk()
        DeskViews.waitForText(main.window.decorView, "Demo School")
        DeskViews.tap(main.window.decorView, "Demo School")
        val school = open(DeskViews.nextScreen(main))
        // Waiting for one row of the school's listing shows it has loaded before another row, the
        // rules folder, is tapped.
        DeskViews.waitForText(school.window.decorView, "School website")
        DeskViews.tap(school.window.decorView, "School rules")
        val folder = open(DeskViews.nextScreen(school))
        DeskViews.waitForText(folder.window.decorView, "Rules 2026.txt")
        DeskViews.tap(folder.window.decorView, "Rules 2026.txt")
        val view = DeskViews.nextScreen(folder)
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The content must equal the seeded file's text exactly, newlines included.
        assertEquals("1. Be on time.\n2. Be friendly.\n", folder.contentResolver.openInputStream(view.data!!)!!.reader().readText())
    }

    @Test
    fun aRecentFileMadeAFavouriteShowsInFavourites() {
        val main = openIntradesk()
        DeskViews.waitForText(main.window.decorView, "Demo School")
        DeskViews.tap(main.window.decorView, main.getString(R.string.my_doc_recent))
        val recent = open(DeskViews.nextScreen(main))
        val menu = DeskViews.openRowMenu(recent.window.decorView, "Rules 2026.txt")
        DeskViews.tap(menu, "Add to favourites")
        // The server marks a favourite with a favouriteOf field on the item, and favourites are
        // opened only once that field is there.
        waitFor { platform.server.state.list("demo", "intradeskItems").first { it.get("id").asString == "id-f1" }.takeIf { it.has("favouriteOf") } }

        DeskViews.tap(main.window.decorView, main.getString(R.string.favorites))
        val favourites = open(DeskViews.nextScreen(main))
        DeskViews.waitForText(favourites.window.decorView, "Rules 2026.txt")
        // The school's other entries must not show, so favourites lists only what was marked.
        assertEquals(null, DeskViews.withText(favourites.window.decorView, "School website"))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun trustStandIn() = TestPlatform.trustTheStandIn()
    }
}
