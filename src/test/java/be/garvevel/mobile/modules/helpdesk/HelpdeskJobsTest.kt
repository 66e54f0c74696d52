/*
 * Exercises the helpdesk as an agent: the overview is opened from the menu, a ticket is tapped,
 * and its detail activity is built from the started intent. Actions then run through menu items,
 * and after each one the test polls the server's stored tickets for the reply, the status or the
 * new ticket. Creating a ticket passes through a separate item picker whose result is handed back
 * to the create screen by hand. DeskViews does the text search, the taps and the reading of
 * started screens.
 */
package be.garvevel.mobile.modules.helpdesk

import android.view.View
import android.widget.EditText
import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.modules.DeskViews
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskDetailActivity
import be.garvevel.mobile.modules.helpdesk.item.ui.SelectHelpdeskItemActivity
import be.garvevel.mobile.modules.helpdesk.ticket.create.ui.HelpdeskTicketCreateActivity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Helpdesk jobs: the tickets of a filter, a ticket's conversation and details, replying, changing its status, reporting one. */
@RunWith(RobolectricTestRunner::class)
// tall enough for the whole menu
@Config(qualifiers = "w400dp-h3000dp")
class HelpdeskJobsTest {
    /**
     * Each test instance gets its own server and data; stopServer closes it.
     */
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    /** The helpdesk from the main screen's menu (the overview of the first filter), signed in as the teacher (an agent). */
    private fun openHelpdesk(): NavigationDrawerActivity =
        platform.openFromMenu("teacher", "teacher-pass", "Helpdesk", HelpdeskTicketOverviewDetailFragment::class.java)

    /**
     * Waits for the ticket's title, taps it, checks that the next screen is HelpdeskDetailActivity
     * and builds that activity from the same intent.
     */
    private fun openTicket(title: String): HelpdeskDetailActivity {
        val overview = openHelpdesk()
        DeskViews.waitForText(overview.window.decorView, title)
        DeskViews.tap(overview.window.decorView, title)
        val next = DeskViews.nextScreen(overview)
        assertEquals(HelpdeskDetailActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(HelpdeskDetailActivity::class.java, next).setup().get()
    }

    @Test
    fun seeTheTicketsAndOpenOne() {
        val detail = openTicket("Beamer in A101 does not start")
        DeskViews.waitForText(detail.window.decorView, "The beamer shows no image.")
        // the details: reporter, assignee, number, item and age
        (DeskViews.withText(detail.window.decorView, detail.getString(R.string.helpdesk_details_title))!!.parent as View).performClick()
        // Polls until the data section's texts include Beamer, that is until the ticket's data are
        // filled in.
        val data = waitFor { detail.findViewById<View>(R.id.helpdeskTicketDataSectionView)?.let { DeskViews.texts(it) }?.takeIf { "Beamer" in it } }
        // Labels and values alternate, so Number, 1, Item and Beamer come first.
        assertEquals(listOf("Number", "1", "Item", "Beamer"), data.take(4))
        // The age depends on the clock, so only its label, second to last, and a non-blank value,
        // last, are checked.
        assertTrue(data.toString(), data.last().isNotBlank() && data[data.size - 2] == "Age")
        val people = DeskViews.texts(detail.findViewById(R.id.helpdeskTicketPeopleSectionView))
        // A ticket without an assignee shows Nobody.
        assertEquals(listOf("Reported by", "Tess Teacher", "Assigned to", "Nobody"), people.take(4))
    }

    @Test
    fun replyToATicket() {
        val detail = openTicket("Beamer in A101 does not start")
        DeskViews.waitForText(detail.window.decorView, "The beamer shows no image.")
        shadowOf(detail).clickMenuItem(R.id.action_menu_reply)
        // The reply menu item brings up a text field, which is waited for.
        val text = waitFor { detail.findViewById<EditText>(R.id.descriptionTextInputEditText) }
        text.setText("A technician comes at noon.")
        shadowOf(detail).clickMenuItem(R.id.action_menu_save)
        // The reply is done once its text shows in the conversation and the input field is no
        // longer shown.
        waitFor { DeskViews.withText(detail.window.decorView, "A technician comes at noon.")?.takeIf { !text.isShown } }
        // The first stored ticket's conversation must end with the reply text.
        val conversation = platform.server.state.list("demo", "helpdeskTickets")[0].getAsJsonArray("conversation")
        assertEquals("A technician comes at noon.", conversation.last().asJsonObject["text"].asString)
    }

    @Test
    fun closeATicket() {
        val detail = openTicket("Beamer in A101 does not start")
        DeskViews.waitForText(detail.window.decorView, "The beamer shows no image.")
        // Choosing the closed status from the menu sends the change; the server's ticket is polled
        // until its status reads closed.
        shadowOf(detail).clickMenuItem(R.id.overview_status_closed)
        waitFor { platform.server.state.list("demo", "helpdeskTickets")[0]["ticket"].asJsonObject.takeIf { it["status"].asString == "closed" } }
    }

    @Test
    fun reportATicket() {
        val overview = openHelpdesk()
        // The floating button starts the create screen.
        overview.findViewById<View>(R.id.fab).performClick()
        val create = Robolectric.buildActivity(HelpdeskTicketCreateActivity::class.java, DeskViews.nextScreen(overview)).setup().get()
        create.findViewById<EditText>(R.id.titleTextInputEditText).setText("Printer jams")
        create.findViewById<EditText>(R.id.descriptionTextInputEditText).setText("Every second page jams.")
        // the item is picked in its own screen
        create.findViewById<View>(R.id.helpdeskTicketCreateItemSectionView).performClick()
        val pickIntent = DeskViews.nextScreen(create)
        val pick = Robolectric.buildActivity(SelectHelpdeskItemActivity::class.java, pickIntent).setup().get()
        DeskViews.tap(pick.window.decorView.also { DeskViews.waitForText(it, "Beamer") }, "Beamer")
        // The picker's result code and intent are delivered to the create screen as the result of
        // pickIntent, since the two activities were built separately.
        shadowOf(create).receiveResult(pickIntent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        shadowOf(create).clickMenuItem(R.id.action_menu_save)
        // The newest stored ticket is polled until its title matches the one typed.
        val ticket = waitFor { platform.server.state.list("demo", "helpdeskTickets").lastOrNull()?.takeIf { it["ticket"].asJsonObject["title"].asString == "Printer jams" } }
        // The item picked by its label Beamer is stored under the item id beamer.
        assertEquals("beamer", ticket["ticket"].asJsonObject["item"].asJsonObject["itemId"].asString)
    }

    /**
     * Runs once before any test in this class, so trust is set before any application starts.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun trustStandIn() = TestPlatform.trustTheStandIn()
    }
}
