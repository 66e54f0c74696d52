/*
 * Robolectric tests walk a teacher through pupil tracking against a TestPlatform and check both
 * what the screens show and what the server stored. The helpers build on one another: openLvs
 * opens the module from the menu, openClass taps class 3A and returns the LvsActivity that tap
 * started, and openPupil goes on from there to a pupil row. Options-menu items such as Follow and
 * Search are reached through the activity's shadow, and their action views are clicked directly.
 * Slow loads are handled by polling with waitFor until a value is non-null, never by fixed delays.
 */
package be.garvevel.mobile.modules.lvs

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.modules.CommsScreens
import be.garvevel.mobile.modules.DeskViews
import be.garvevel.mobile.modules.dashboard.DashboardFragment
import be.garvevel.mobile.modules.lvs.dashboard.lvs.ui.DashboardLVSFragment
import be.garvevel.mobile.modules.lvs.activities.LvsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Pupil tracking (LVS): the class tree, a class's notes and presences, a pupil's profile, career and Skore, search and following. */
@RunWith(RobolectricTestRunner::class)
// tall enough for the whole menu
@Config(qualifiers = "w400dp-h3000dp")
class LvsJobsTest {
    /**
     * Each test method runs on a new class instance, so every test gets a fresh platform and its
     * own server state.
     */
    private val platform = TestPlatform()

    /**
     * Runs after every test, passed or failed, so no platform outlives its test.
     */
    @After
    fun stopServer() = platform.close()

    companion object {
        // Needed because JUnit 4 only runs static @BeforeClass methods.
        @JvmStatic
        @BeforeClass
        fun trust() = TestPlatform.trustTheStandIn()
    }

    /**
     * This always signs in as the teacher account, which is the one the class tree below belongs
     * to.
     */
    private fun openLvs() = platform.openFromMenu("teacher", "teacher-pass", "LVS", LvsFragment::class.java)

    /** The class 3A's screen: its pupils beside its class notes. */
    private fun openClass(): LvsActivity {
        val main = openLvs()
        CommsScreens.clickRow({ main.window.decorView }, "3A")
        // CommsScreens.open picks up the activity that the main screen started, so it must follow
        // the row tap.
        return CommsScreens.open(LvsActivity::class.java, main)
    }

    /** A pupil's screen (Pim Pupil's unless named): the LVS categories beside the profile. */
    private fun openPupil(name: String = "Pim Pupil"): LvsActivity {
        val classScreen = openClass()
        CommsScreens.clickRow({ classScreen.window.decorView }, name)
        // The pupil screen is started from the class screen, not from the main screen, so the
        // class screen is what open reads.
        return CommsScreens.open(LvsActivity::class.java, classScreen)
    }

    @Test
    fun aTeacherOpensAPupilsProfileFromTheClassTree() {
        val main = openLvs()
        // find waits for the 3A row first, so the null check below runs only after the tree has
        // loaded and cannot pass early on an empty screen.
        CommsScreens.find({ main.window.decorView }, "3A")
        // findIn returns null when the text is absent; the no-classes message must not show beside
        // a loaded class.
        assertNull(CommsScreens.findIn(main.window.decorView, main.getString(R.string.LVS_NO_CLASSES)))
        CommsScreens.clickRow({ main.window.decorView }, "3A")
        val classScreen = CommsScreens.open(LvsActivity::class.java, main)
        CommsScreens.find({ classScreen.window.decorView }, "Class trip went well")
        CommsScreens.clickRow({ classScreen.window.decorView }, "Pim Pupil")
        val pupilScreen = CommsScreens.open(LvsActivity::class.java, classScreen)
        CommsScreens.find({ pupilScreen.window.decorView }, "Observations")
        CommsScreens.find({ pupilScreen.window.decorView }, "+32 9 123 45 67")
    }

    @Test
    fun aTeacherReadsAClasssPresences() {
        val classScreen = openClass()
        // The also block first waits for the pupil row, so the class screen has loaded before the
        // presence tab is tapped.
        DeskViews.tap(classScreen.window.decorView.also { CommsScreens.find({ it }, "Pim Pupil") }, classScreen.getString(R.string.presence))
        // the month's absences per pupil and day, the months in the toolbar's picker
        CommsScreens.find({ classScreen.window.decorView }, "Ill - VM")
        // The spinner item can exist while it is still hidden, so takeIf keeps the poll going
        // until it is visible.
        waitFor { shadowOf(classScreen).optionsMenu.findItem(R.id.action_menu_spinner)?.takeIf { it.isVisible } }
    }

    @Test
    fun aTeacherReadsAPupilsObservationsAbsencesAndMessages() {
        val pupilScreen = openPupil()
        // root is a lambda, so every lookup reads the window's current view tree rather than one
        // captured before the clicks.
        val root = { pupilScreen.window.decorView }
        CommsScreens.clickRow(root, "Observations")
        CommsScreens.find(root, "Helps others with maths")
        CommsScreens.clickRow(root, "Absences")
        CommsScreens.find(root, "Ill")
        CommsScreens.clickRow(root, "Messages")
        CommsScreens.find(root, "Talk with the parents")
    }

    @Test
    fun aTeacherReadsAPupilsSkorePeriodsAndReports() {
        val pupilScreen = openPupil()
        val root = { pupilScreen.window.decorView }
        CommsScreens.clickRow(root, "Skore")
        // the latest school year: its evaluation and project periods and its report
        CommsScreens.find(root, "Term 1")
        CommsScreens.find(root, "Project week")
        // the report card downloads and opens
        CommsScreens.clickRow(root, "Report card term 1")
        // Other activities may have been started before this one, so only an ACTION_VIEW intent
        // ends the wait.
        val view = waitFor { shadowOf(pupilScreen).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        // The opened file is matched by name against the last path segment of the intent's URI;
        // single() fails if no cached file, or more than one, has that name.
        assertTrue(pupilScreen.externalCacheDir!!.walk().single { it.name == view.data!!.lastPathSegment }.readText().contains("Report card term 1"))
    }

    @Test
    fun aPupilWithoutSkoreEntriesShowsTheEmptyState() {
        // This second pupil has no Skore periods or reports in the platform's data, so the
        // empty-state text must show.
        val pupilScreen = openPupil("Lena Leerling")
        CommsScreens.clickRow({ pupilScreen.window.decorView }, "Skore")
        CommsScreens.find({ pupilScreen.window.decorView }, pupilScreen.getString(R.string.LVS_NO_PERIODS_OR_REPORTS))
    }

    /** The Follow buttons of the class screen's options menu, the latest screen's last. */
    private fun follows(screen: LvsActivity) =
        shadowOf(screen).optionsMenu.let { menu -> (0 until menu.size()).map { menu.getItem(it) }.filter { it.itemId == R.id.action_menu_follow } }

    @Test
    fun aTeacherFollowsAClassFromItsNotesAndThenANote() {
        val classScreen = openClass()
        CommsScreens.find({ classScreen.window.decorView }, "Class trip went well")
        // the class notes' own Follow, beside the pupil list's
        val notesFollow = waitFor { follows(classScreen).takeIf { it.size == 2 }?.last() }
        // Follow is an action view, so the click goes to its btn_following button rather than to
        // the menu item.
        notesFollow.actionView!!.findViewById<View>(R.id.btn_following).performClick()
        // Class 31 is the one shown here, and the wait ends once the server has stored it as
        // followed.
        waitFor { platform.server.state.list("demo", "lvsClasses").first { it["id"].asInt == 31 }.takeIf { it["isFollowing"].asBoolean } }
        CommsScreens.clickRow({ classScreen.window.decorView }, "Class trip went well")
        // The class screen hosts an LvsFragment, whose child fragment manager holds the detail
        // pane checked below.
        val lvs = classScreen.supportFragmentManager.fragments.filterIsInstance<LvsFragment>().first()
        // the note's Follow, once the note's screen has built its menu
        val noteFollow = waitFor {
            // The note's Follow only counts once the detail pane holds an LvsItemDetailFragment
            // and the last Follow item is a different object from the notes' one.
            follows(classScreen).takeIf { lvs.childFragmentManager.findFragmentById(R.id.detail) is LvsItemDetailFragment }?.last()?.takeIf { it !== notesFollow }
        }
        noteFollow.actionView!!.findViewById<View>(R.id.btn_following).performClick()
        // Note 801 is the note that was tapped, and its stored isFollowing flag must turn true.
        waitFor { platform.server.state.list("demo", "lvsClassNotes").first { it["id"].asInt == 801 }.takeIf { it["isFollowing"].asBoolean } }
        // The class stays followed, so following the note did not toggle the class back.
        assertEquals(true, platform.server.state.list("demo", "lvsClasses").first { it["id"].asInt == 31 }["isFollowing"].asBoolean)
    }

    @Test
    fun aTeacherFindsAPupil() {
        val main = openLvs()
        CommsScreens.find({ main.window.decorView }, "3A")
        (shadowOf(main).optionsMenu.findItem(R.id.action_menu_search).actionView as SearchView).setQuery("lena", true)
        // Tapping the search result opens the pupil screen straight from the main screen, without
        // going through the class screen.
        CommsScreens.clickRow({ main.window.decorView }, "Lena Leerling")
        val pupilScreen = CommsScreens.open(LvsActivity::class.java, main)
        CommsScreens.find({ pupilScreen.window.decorView }, "Observations")
    }

    @Test
    fun aFoundPupilWhoseRecordFailedToLoadLoadsOnRetry() {
        val main = openLvs()
        CommsScreens.find({ main.window.decorView }, "3A")
        (shadowOf(main).optionsMenu.findItem(R.id.action_menu_search).actionView as SearchView).setQuery("lena", true)
        CommsScreens.find({ main.window.decorView }, "Lena Leerling")
        // the record can't be had while the pupil's screen opens: an error, then Refresh once it can
        val lena = platform.server.state.list("demo", "lvsPupils").first { it["fullname"].asString == "Lena Leerling" }
        // While its id is 0, the stored record no longer matches the pupil the row asks for, so
        // loading the pupil's screen fails.
        lena.addProperty("id", 0)
        // The dialog shown before the tap is remembered, so the wait below only accepts a new one
        // that is showing.
        val before = ShadowDialog.getLatestDialog()
        CommsScreens.clickRow({ main.window.decorView }, "Lena Leerling")
        val pupilScreen = CommsScreens.open(LvsActivity::class.java, main)
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing } }.dismiss()
        // Putting id 204 back makes the record findable again, so the Refresh tap that follows
        // loads it.
        lena.addProperty("id", 204)
        DeskViews.tap(pupilScreen.window.decorView, pupilScreen.getString(R.string.refresh))
        CommsScreens.find({ pupilScreen.window.decorView }, "Observations")
    }

    @Test
    fun theHomeDashboardShowsThePupilNotes() {
        // the main screen's Home dashboard, its pager on the LVS page
        val main = platform.mainScreen("teacher", "teacher-pass")
        // as? yields null until the container holds a DashboardFragment, which keeps waitFor
        // polling.
        val dashboard = waitFor { main.supportFragmentManager.findFragmentById(R.id.container) as? DashboardFragment }
        val pager = dashboard.requireView().findViewById<ViewPager>(R.id.view_pager)
        // The pager's adapter is set after the view exists, so it is waited for as well.
        val adapter = waitFor { pager.adapter as FragmentStatePagerAdapter? }
        // This is the index of the first page whose fragment is a DashboardLVSFragment; first()
        // throws if the adapter has no such page.
        pager.currentItem = (0 until adapter.count).first { adapter.getItem(it) is DashboardLVSFragment }
        DeskViews.waitForText(main.window.decorView, "Helps others with maths")
        DeskViews.waitForText(main.window.decorView, "Observations")
    }

    @Test
    fun aTeacherFollowsACategory() {
        val pupilScreen = openPupil()
        CommsScreens.clickRow({ pupilScreen.window.decorView }, "Observations")
        CommsScreens.find({ pupilScreen.window.decorView }, "Helps others with maths")
        // The pupil screen's Follow item and its button only exist once the category has loaded,
        // so the button is polled for before it is clicked.
        waitFor { shadowOf(pupilScreen).optionsMenu.findItem(R.id.action_menu_follow)?.actionView?.findViewById<View>(R.id.btn_following) }.performClick()
        // Category 1 is the one that was opened, so it must be stored as followed.
        waitFor { platform.server.state.list("demo", "lvsCategories").first { it["id"].asInt == 1 }.takeIf { it["isFollowing"].asBoolean } }
        // Category 2 must stay unfollowed, which shows the click followed only the open category.
        assertEquals(false, platform.server.state.list("demo", "lvsCategories").first { it["id"].asInt == 2 }["isFollowing"].asBoolean)
    }
}
