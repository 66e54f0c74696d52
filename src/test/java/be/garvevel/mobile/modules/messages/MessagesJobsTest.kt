package be.garvevel.mobile.modules.messages

import android.content.Intent
import android.os.Parcelable
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.modules.CommsScreens
import be.garvevel.mobile.modules.messages.ui.MessagesDetailsActivity
import be.garvevel.mobile.modules.messages.ui.MessagesListActivity
import be.garvevel.mobile.modules.messages.ui.NewMessageActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Messages: reading the inbox, writing a message, deleting one. */
@RunWith(RobolectricTestRunner::class)
class MessagesJobsTest {
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    companion object {
        @JvmStatic
        @BeforeClass
        fun trust() = CommsScreens.trustTheStandIn()
    }

    private val messages get() = Application.getInstance().appComponent.messagesRepository()

    /** The inbox as the messages module opens it on a phone: the default post box's list. */
    private fun openInbox(): MessagesListActivity {
        val intent = Intent(Application.getInstance(), MessagesListActivity::class.java).putExtra("ARG_BOX", null as Parcelable?)
        return Robolectric.buildActivity(MessagesListActivity::class.java, intent).setup().get()
    }

    private fun openMessage(title: String): MessagesDetailsActivity {
        val inbox = openInbox()
        CommsScreens.clickRow({ inbox.window.decorView }, title)
        return CommsScreens.open(MessagesDetailsActivity::class.java, inbox)
    }

    @Test
    fun readingAMessageFromTheInboxMarksItRead() {
        platform.signIn("teacher", "teacher-pass")
        val detail = openMessage("Question about homework")
        CommsScreens.find({ detail.window.decorView }, "Pim Pupil")
        waitFor { messages.getMessages("inbox", 0L, null).blockingGet().firstOrNull { it.title == "Question about homework" && it.isRead } }
    }

    @Test
    fun aSentMessageReachesTheRecipientsInbox() {
        platform.signIn("teacher", "teacher-pass")
        val inbox = openInbox()
        inbox.findViewById<android.view.View>(R.id.fab).performClick()
        val write = CommsScreens.open(NewMessageActivity::class.java, inbox)

        val to = write.findViewById<android.view.View>(R.id.new_message_to).findViewById<AutoCompleteTextView>(R.id.recipientChipInputTextView)
        to.setText("Dana")
        waitFor { to.adapter?.count?.takeIf { it > 0 } }
        // the user taps the first suggestion
        to.onItemClickListener.onItemClick(ListView(write).apply { adapter = to.adapter }, null, 0, 0)
        write.findViewById<EditText>(R.id.new_message_subject).setText("Parents evening")
        write.findViewById<EditText>(R.id.new_message_body).setText("Shall we plan it for Thursday?")
        shadowOf(write).clickMenuItem(R.id.action_menu_send)
        waitFor { messages.getMessages("outbox", 0L, null).blockingGet().firstOrNull { it.title == "Parents evening" } }

        platform.signIn("director", "director-pass")
        assertTrue(messages.getMessages("inbox", 0L, null).blockingGet().any { it.title == "Parents evening" })
    }

    @Test
    fun aDeletedMessageGoesToTheTrash() {
        platform.signIn("teacher", "teacher-pass")
        val detail = openMessage("Staff meeting moved")
        CommsScreens.find({ detail.window.decorView }, "Dana Director")
        shadowOf(detail).clickMenuItem(R.id.action_menu_delete)
        CommsScreens.confirm()
        waitFor { messages.getMessages("trash", 0L, null).blockingGet().firstOrNull { it.title == "Staff meeting moved" } }
    }

    @Test
    fun aMessageNeedsASubjectAndARecipient() {
        platform.signIn("teacher", "teacher-pass")
        val inbox = openInbox()
        inbox.findViewById<android.view.View>(R.id.fab).performClick()
        val write = CommsScreens.open(NewMessageActivity::class.java, inbox)

        shadowOf(write).clickMenuItem(R.id.action_menu_send)
        CommsScreens.find({ CommsScreens.shownDialog().window!!.decorView }, write.getString(R.string.message_no_title))
        CommsScreens.confirm()
        write.findViewById<EditText>(R.id.new_message_subject).setText("Parents evening")
        shadowOf(write).clickMenuItem(R.id.action_menu_send)
        CommsScreens.find({ CommsScreens.shownDialog().window!!.decorView }, write.getString(R.string.message_no_receivers))
        assertTrue(messages.getMessages("outbox", 0L, null).blockingGet().none { it.title == "Parents evening" })
    }
}
