/*
 * Robolectric tests of presence registration against the TestPlatform's server. Teachers mark a
 * pupil from the overview list or through the scanner screen, and pupils view their absences.
 * registered() reads back what the server stored, so saves are checked on the server rather than
 * on screen. Screens are driven through DeskViews helpers that wait for text, tap it and find the
 * dialog showing a given text.
 */
package be.garvevel.mobile.modules.presence

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.modules.DeskViews
import be.garvevel.mobile.modules.presence.scanner.PresenceScannerActivity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/** Presence jobs: a teacher registers a pupil's presence in the class list and through the scanner; a pupil sees their absences. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class PresenceJobsTest {
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    /**
     * Each stored presence becomes a pupilID:codeID string, as in 202:2, so a whole save can be
     * compared as one list.
     */
    private fun registered(): List<String> = platform.server.state.list("demo", "presences")
        .map { "${it["pupilID"].asString}:${it["codeID"].asString}" }

    @Test
    fun registerAPupilsPresence() {
        val main = platform.openFromMenu("teacher", "teacher-pass", "Presence", PresenceOverviewFragment::class.java)
        DeskViews.tap(main.window.decorView.also { DeskViews.waitForText(it, "Pim Pupil") }, "Pim Pupil")
        // The code is chosen in the dialog that lists it.
        DeskViews.tap(DeskViews.dialogWithText("Absent"), "Absent")
        shadowOf(main).clickMenuItem(R.id.action_menu_save)
        // Waits for the first stored record; the exact comparison next then also fails if more
        // than one was stored.
        waitFor { registered().takeIf { it.isNotEmpty() } }
        assertEquals(listOf("202:2"), registered())
    }

    @Test
    fun registerAPresenceWithTheScanner() {
        val main = platform.openFromMenu("teacher", "teacher-pass", "Presence", PresenceOverviewFragment::class.java)
        DeskViews.waitForText(main.window.decorView, "Pim Pupil")
        // the scanner opens from the presence list's menu
        shadowOf(main).clickMenuItem(R.id.action_menu_scan)
        // The scanner is built from the intent the scan action started from the presence list.
        val scanner = Robolectric.buildActivity(PresenceScannerActivity::class.java, DeskViews.nextScreen(main)).setup().get()
        // the user is looked up instead of holding the card to the camera
        (shadowOf(scanner).optionsMenu.findItem(R.id.action_menu_search).actionView as SearchView).setQuery("Pim", true)
        // The tap searches from the window's root view, where the result list is drawn.
        DeskViews.tap(DeskViews.waitForText(scanner.window.decorView, "Pim Pupil").rootView, "Pim Pupil")
        val editor = DeskViews.dialogWithText("Present")
        DeskViews.tap(editor, "Present")
        // the code is ticked
        waitFor { DeskViews.withText(editor, "Present")!!.compoundDrawablesRelative[2] ?: DeskViews.withText(editor, "Present")!!.compoundDrawables[2] }
        // The save sits in the dialog's own toolbar menu, not in the activity's options menu.
        editor.findViewById<Toolbar>(R.id.toolbarScanEditor).menu.performIdentifierAction(R.id.action_menu_save, 0)
        waitFor { registered().takeIf { it.isNotEmpty() } }
        assertEquals(listOf("202:1"), registered())
    }

    @Test
    fun theScannerKeepsACodeForTheNextScans() {
        val main = platform.openFromMenu("teacher", "teacher-pass", "Presence", PresenceOverviewFragment::class.java)
        DeskViews.waitForText(main.window.decorView, "Pim Pupil")
        shadowOf(main).clickMenuItem(R.id.action_menu_scan)
        val scanner = Robolectric.buildActivity(PresenceScannerActivity::class.java, DeskViews.nextScreen(main)).setup().get()
        val search = shadowOf(scanner).optionsMenu.findItem(R.id.action_menu_search).actionView as SearchView
        search.setQuery("Pim", true)
        DeskViews.tap(DeskViews.waitForText(scanner.window.decorView, "Pim Pupil").rootView, "Pim Pupil")
        // automatic scan on, then the code it keeps
        val editor = DeskViews.dialogWithText("Present")
        // Turns automatic scan on before the code is chosen, so the code is kept for the scans
        // that follow.
        editor.findViewById<View>(R.id.switchAutomaticScan).performClick()
        DeskViews.tap(editor, "Present")
        waitFor { DeskViews.withText(editor, "Present")!!.compoundDrawablesRelative[2] ?: DeskViews.withText(editor, "Present")!!.compoundDrawables[2] }
        editor.findViewById<Toolbar>(R.id.toolbarScanEditor).menu.performIdentifierAction(R.id.action_menu_save, 0)
        // Checked at once after the save: the scanner shows its animation.
        assertEquals(View.VISIBLE, scanner.findViewById<View>(R.id.lottieAnimationView).visibility)
        // the pupil's next scan registers the kept code
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        search.setQuery("Pim", true)
        // No dialog is handled this time; the tap alone must register the kept code.
        DeskViews.tap(DeskViews.waitForText(scanner.window.decorView, "Pim Pupil").rootView, "Pim Pupil")
        // A single record with code 1, the code kept from the first scan.
        assertEquals(listOf("202:1"), waitFor { registered().takeIf { it.isNotEmpty() } })
    }

    @Test
    fun aPupilSeesTheirAbsences() {
        val main = platform.openFromMenu("pupil", "pupil-pass", "Presence", PresenceOverviewFragment::class.java)
        DeskViews.waitForText(main.window.decorView, "Ill")
        // the school years of the pupil's career in the toolbar's picker
        waitFor { shadowOf(main).optionsMenu.findItem(R.id.action_menu_spinner)?.takeIf { it.isVisible } }
    }

    @Test
    fun aPupilsAbsencesCutShortByLeavingTheAppAreLoadedOnReturn() {
        // A controller rather than an activity, so the lifecycle can be stepped by hand below.
        val main = platform.mainScreenController("pupil", "pupil-pass")
        platform.tapInMenu(main.get(), "Presence")
        // the user leaves the app as soon as the absences start loading, before they are back
        waitFor { main.get().mDrawerLayout!!.computeScroll(); main.get().supportFragmentManager.findFragmentById(R.id.container)
            ?.childFragmentManager?.fragments?.firstOrNull { it is PupilPresenceOverviewFragment } }
        // Pausing and stopping here interrupts the loading that just began; start and resume then
        // bring the app back.
        main.pause().stop()
        main.start().resume()
        DeskViews.waitForText(main.get().window.decorView, "Ill")
    }

    @Test
    fun theCalendarNamesTheWeekdayOverEachDay() {
        val main = platform.openFromMenu("teacher", "teacher-pass", "Presence", PresenceOverviewFragment::class.java)
        DeskViews.waitForText(main.window.decorView, "Pim Pupil")
        shadowOf(main).clickMenuItem(R.id.action_menu_calendar)
        // The calendar dialog is found by the day-of-month number it shows for today's date in the
        // default time zone.
        val today = LocalDate.now()
        val calendar = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.takeIf { DeskViews.withText(it, "${today.dayOfMonth}") != null } }
        // The expected label is today's short weekday name, uppercased in the default locale; a
        // Monday in English gives MON.
        assertEquals(today.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()).uppercase(Locale.getDefault()), DeskViews.weekdayOver(calendar, today))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun trustStandIn() = TestPlatform.trustTheStandIn()
    }
}
