package be.garvevel.mobile.modules.presence

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.modules.DeskHost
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
import org.robolectric.shadows.ShadowDialog

/** Presence jobs: a teacher registers a pupil's presence in the class list, and through the scanner. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class PresenceJobsTest {
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    private fun registered(): List<String> = platform.server.state.list("demo", "presences")
        .map { "${it["pupilID"].asString}:${it["codeID"].asString}" }

    @Test
    fun registerAPupilsPresence() {
        platform.signIn("teacher", "teacher-pass")
        // as the drawer opens the module
        val host = DeskHost.show(PresenceOverviewFragment())
        DeskViews.tap(host.window.decorView.also { DeskViews.waitForText(it, "Pim Pupil") }, "Pim Pupil")
        DeskViews.tap(DeskViews.dialogWithText("Absent"), "Absent")
        shadowOf(host).clickMenuItem(R.id.action_menu_save)
        waitFor { registered().takeIf { it.isNotEmpty() } }
        assertEquals(listOf("202:2"), registered())
    }

    @Test
    fun registerAPresenceWithTheScanner() {
        platform.signIn("teacher", "teacher-pass")
        val scanner = Robolectric.buildActivity(PresenceScannerActivity::class.java).setup().get()
        // the user is looked up instead of holding the card to the camera
        (shadowOf(scanner).optionsMenu.findItem(R.id.action_menu_search).actionView as SearchView).setQuery("Pim", true)
        DeskViews.tap(DeskViews.waitForText(scanner.window.decorView, "Pim Pupil").rootView, "Pim Pupil")
        val editor = DeskViews.dialogWithText("Present")
        DeskViews.tap(editor, "Present")
        // the code is ticked
        waitFor { DeskViews.withText(editor, "Present")!!.compoundDrawablesRelative[2] ?: DeskViews.withText(editor, "Present")!!.compoundDrawables[2] }
        editor.findViewById<Toolbar>(R.id.toolbarScanEditor).menu.performIdentifierAction(R.id.action_menu_save, 0)
        waitFor { registered().takeIf { it.isNotEmpty() } }
        assertEquals(listOf("202:1"), registered())
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun trustStandIn() = DeskViews.trustStandIn()
    }
}
