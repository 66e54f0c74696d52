/*
 * Robolectric tests cover the Messages module end to end: the screens drive each action, and the
 * messages repository from the app's component checks what the server now holds. openInbox opens
 * the module from the menu as a user whose password is the user name plus "-pass", keeps the main
 * screen in main, and returns the inbox list activity. openMessage and write start from that
 * inbox, and every compose screen passes through signed, so the signature it fetches has arrived
 * before the test goes on. Several tests switch accounts with platform.signIn, which changes what
 * the repository's queries return.
 */
package be.garvevel.mobile.modules.messages

import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.Application
import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.common.model.messages.PostBoxType
import be.garvevel.mobile.model.messages.MessageDraft
import be.garvevel.mobile.modules.CommsScreens
import be.garvevel.mobile.modules.DeskViews
import be.garvevel.mobile.modules.messages.adapters.MessageAdapter
import be.garvevel.mobile.modules.messages.ui.MessagesDetailsActivity
import be.garvevel.mobile.modules.messages.ui.MessagesFragment
import be.garvevel.mobile.modules.messages.ui.MessagesListActivity
import be.garvevel.mobile.modules.messages.ui.NewMessageActivity
import be.garvevel.mobile.modules.messages.ui.NewMessageActivityPermissionsDispatcher
import be.garvevel.mobile.modules.messages.ui.postboxes.PostBoxListFragment
import be.garvevel.mobile.modules.mydoc.picker.MyDocPickerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Messages (the main screen's Messages entry): reading, scrolling to older pages, writing with a document, replying, moving, deleting. */
@RunWith(RobolectricTestRunner::class)
class MessagesJobsTest {
    /**
     * JUnit builds a new instance for every test method, so each test starts on its own platform
     * and server state.
     */
    private val platform = TestPlatform()

    /**
     * Closing after every test, passed or failed, keeps one test's server from serving the next.
     */
    @After
    fun stopServer() = platform.close()

    companion object {
        // JUnit 4 runs only static @BeforeClass methods; @JvmStatic makes this companion function
        // one.
        @JvmStatic
        @BeforeClass
        fun trust() = TestPlatform.trustTheStandIn()
    }

    /**
     * This is a getter, so it asks the app component for the repository on every use instead of
     * keeping one instance across sign-ins.
     */
    private val messages get() = Application.getInstance().appComponent.messagesRepository()

    /**
     * openInbox sets this, so a test must open the inbox before it reads main, or lateinit throws.
     */
    private lateinit var main: NavigationDrawerActivity

    /** The module as the menu opens it on a phone: the post boxes, with the inbox's list on top. */
    private fun openInbox(user: String): MessagesListActivity {
        // For example, user "teacher" signs in with "teacher-pass".
        main = platform.openFromMenu(user, "$user-pass", "Messages", MessagesFragment::class.java)
        return CommsScreens.open(MessagesListActivity::class.java, main)
    }

    private fun openMessage(user: String, title: String): MessagesDetailsActivity {
        val inbox = openInbox(user)
        CommsScreens.clickRow({ inbox.window.decorView }, title)
        return CommsScreens.open(MessagesDetailsActivity::class.java, inbox)
    }

    private fun write(from: MessagesListActivity): NewMessageActivity {
        // The floating action button on the inbox list starts the compose screen.
        from.findViewById<android.view.View>(R.id.fab).performClick()
        return signed(CommsScreens.open(NewMessageActivity::class.java, from))
    }

    /** The new message once its signature is in (the screen fetches it as it opens; a late answer would reach the next test). */
    private fun signed(write: NewMessageActivity): NewMessageActivity {
        // The explicit type argument lets waitFor accept the signature value; the wait ends only
        // once the session's signature is non-null.
        waitFor<Any> { Application.getInstance().appComponent.sessionManager().session.signature }
        return write
    }

    @Test
    fun readingAMessageShowsItsDateAndMarksItRead() {
        val detail = openMessage("teacher", "Question about homework")
        CommsScreens.find({ detail.window.decorView }, "Pim Pupil")
        CommsScreens.find({ detail.window.decorView }, "10 december 2026")
        // The message is looked up again on the server until it comes back marked read; opening it
        // is what sets the flag.
        waitFor { messages.getMessages("inbox", 0L, null).blockingGet().firstOrNull { it.title == "Question about homework" && it.isRead } }
    }

    @Test
    fun scrollingDownTheInboxBringsTheOlderMessages() {
        // Pim writes the teacher 30 notes: with the 4 in the teacher's inbox, more than a page
        platform.signIn("pupil", "pupil-pass")
        // singleOrNull is null for no match or several, so the wait only ends when exactly one
        // user matches; that user's combinedId becomes the recipient.
        val teacher = waitFor { messages.searchUsers("Tess").blockingGet().singleOrNull() }.combinedId
        val notes = (1..30).map { "Note $it" }
        var sent = 0
        // The sends run asynchronously, and each success callback adds one to sent.
        notes.forEach { note -> messages.sendMessage(MessageDraft().apply { title = note; regrecipients.add(teacher) }, emptyList()).subscribe { _ -> sent++ } }
        // The wait ends only once all 30 sends have succeeded, so the inbox opens on a full
        // server.
        waitFor { sent.takeIf { it == notes.size } }
        val inbox = openInbox("teacher")
        // The inbox's list is the RecyclerView whose adapter is a MessageAdapter; first() throws
        // if no such list is on screen.
        val list = DeskViews.views(inbox.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is MessageAdapter }
        // the teacher scrolls down until the oldest shows: each message once
        val all = notes + listOf("Staff meeting moved", "Question about homework", "Exam timetable", "Welcome")
        // Each poll scrolls far down so the list asks for its next page, and the wait ends once
        // every expected title has loaded.
        val shown = waitFor { list.scrollBy(0, 10_000); (list.adapter as MessageAdapter).messages.map { it.title }.takeIf { it.containsAll(all) } }
        // containsAll would also pass if a page were loaded twice; comparing the sorted lists does
        // not, so 34 titles must show, each exactly once.
        assertEquals(all.sorted(), shown.sorted())
    }

    @Test
    fun aSearchInTheInboxListsTheMessagesThatHoldTheWord() {
        val inbox = openInbox("teacher")
        val list = DeskViews.views(inbox.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is MessageAdapter }
        // The wait ends once more than one title has loaded, so a search that narrows the list to
        // one is a real change.
        val all = waitFor { (list.adapter as MessageAdapter).messages.map { it.title }.takeIf { it.size > 1 } }
        inbox.invalidateOptionsMenu()
        // invalidateOptionsMenu only posts the rebuild; idling the main looper runs it, so the
        // search item exists when the next line reads it.
        shadowOf(Looper.getMainLooper()).idle()
        val item = shadowOf(inbox).optionsMenu.findItem(R.id.action_menu_search)
        val search = item.actionView as SearchView
        // the user opens the search: a collapsible item expands, a plain one shows the field on its magnifier
        item.expandActionView()
        search.isIconified = false
        search.setQuery("homework", true)
        // Only the one message whose text holds "homework" may remain.
        assertEquals(listOf("Question about homework"), waitFor { (list.adapter as MessageAdapter).messages.map { it.title }.takeIf { it.size == 1 } })
        // The search must not have raised any dialog, such as an error.
        assertEquals(emptyList<Dialog>(), ShadowDialog.getShownDialogs().filter { it.isShowing })
        // the field's X clears the text; then the X again closes the search, or, where the X is gone, the search collapses
        val close = search.findViewById<android.view.View>(R.id.search_close_btn)
        close.performClick()
        if (close.visibility == android.view.View.VISIBLE) close.performClick() else item.collapseActionView()
        // After the search closes, the list must match the titles seen before it, in the same
        // order.
        assertEquals(all, waitFor { (list.adapter as MessageAdapter).messages.map { it.title }.takeIf { it.size > 1 } })
    }

    @Test
    fun aDocumentSentFromMyDocumentsReachesTheRecipient() {
        val write = write(openInbox("teacher"))
        // the attachment entries stand under the menu's first item, which the account's messages config shows
        val attach = waitFor { write.actionBarToolbar?.menu?.takeIf { it.size() > 0 } }.getItem(0)
        assertTrue(attach.isVisible && attach.subMenu!!.findItem(R.id.action_menu_attachment_my_documents).isVisible)
        // The recipient field is the chip input nested inside the To view.
        val to = write.findViewById<android.view.View>(R.id.new_message_to).findViewById<AutoCompleteTextView>(R.id.recipientChipInputTextView)
        to.setText("Dana")
        // Suggestions count as loaded once the adapter holds at least one entry.
        waitFor { to.adapter?.count?.takeIf { it > 0 } }
        // the user taps the first suggestion
        to.onItemClickListener.onItemClick(ListView(write).apply { adapter = to.adapter }, null, 0, 0)
        write.findViewById<EditText>(R.id.new_message_subject).setText("Worksheet for Thursday")
        shadowOf(write).clickMenuItem(R.id.action_menu_attachment_my_documents)
        // The picker is started for a result; this holds its intent and request.
        val pick = waitFor { shadowOf(write).nextStartedActivityForResult }
        // The picker is built from that intent, as the system would build it.
        val picker = Robolectric.buildActivity(MyDocPickerActivity::class.java, pick.intent).setup().get()
        CommsScreens.clickRow({ picker.window.decorView }, "Lessons")
        CommsScreens.clickRow({ picker.window.decorView }, "Worksheet 1.txt")
        // The picker's result code and data are handed back to the compose screen under its
        // original request, as if the picker had returned.
        shadowOf(write).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(write).clickMenuItem(R.id.action_menu_send)
        // The wait ends once the sent message appears in the outbox.
        val sent = waitFor { messages.getMessages("outbox", 0L, null).blockingGet().firstOrNull { it.title == "Worksheet for Thursday" } }

        // the message as sent (the recipients' copies alike) holds the document, which the platform serves
        val attachment = messages.getMessageDetail(sent.id, PostBoxType.outbox).blockingGet().attachments.single()
        var file: java.io.File? = null
        // The download reports its file through the subscriber, and waitFor polls until file is
        // set.
        Application.getInstance().appComponent.downloadUtils().downloadFile(write, attachment.url, attachment.name).subscribe { file = it }
        assertEquals("Exercise 1: add 2 and 3.\n", waitFor { file }.readText())
    }

    @Test
    fun anAttachmentOpensFromTheMessage() {
        val detail = openMessage("teacher", "Exam timetable")
        // Tapping the attachments line opens a dialog that lists the files.
        detail.findViewById<TextView>(R.id.message_detail_attachments).performClick()
        CommsScreens.clickRow({ CommsScreens.shownDialog().window!!.decorView }, "exams.pdf")
        val file = waitFor { shadowOf(detail).nextStartedActivity }
        // The opened intent's URI is read back through the content resolver, and its text must
        // match the file's exact content.
        assertEquals("%PDF-1.4 Exam timetable: Mathematics on Monday, Geography on Tuesday.",
            detail.contentResolver.openInputStream(file.data!!)!!.reader().readText())
    }

    @Test
    fun aReplyGoesBackToTheSender() {
        val detail = openMessage("teacher", "Question about homework")
        CommsScreens.find({ detail.window.decorView }, "Pim Pupil")
        shadowOf(detail).clickMenuItem(R.id.action_menu_reply)
        val reply = signed(CommsScreens.open(NewMessageActivity::class.java, detail))
        // the sender becomes the recipient as the screen gets the window's focus
        reply.onWindowFocusChanged(true)
        CommsScreens.find({ reply.window.decorView }, "Pim Pupil")
        reply.findViewById<EditText>(R.id.new_message_body).setText("Exercises 4.1 to 4.5, Pim.")
        shadowOf(reply).clickMenuItem(R.id.action_menu_send)
        // The reply's title carries a prefix, so it is matched by its ending.
        waitFor { messages.getMessages("outbox", 0L, null).blockingGet().firstOrNull { it.title.endsWith("Question about homework") } }

        // Signing in as the pupil switches the repository's queries to the pupil's inbox.
        platform.signIn("pupil", "pupil-pass")
        // The reply arrives with "Re: " put before the original title.
        assertTrue(messages.getMessages("inbox", 0L, null).blockingGet().any { it.title == "Re: Question about homework" })
    }

    @Test
    fun aForwardCarriesTheAttachments() {
        val detail = openMessage("teacher", "Exam timetable")
        // Waiting for the sender's name ensures the message detail has loaded before the forward
        // starts.
        CommsScreens.find({ detail.window.decorView }, "Dana Director")
        shadowOf(detail).clickMenuItem(R.id.action_menu_forward)
        val forward = signed(CommsScreens.open(NewMessageActivity::class.java, detail))
        val to = forward.findViewById<android.view.View>(R.id.new_message_to).findViewById<AutoCompleteTextView>(R.id.recipientChipInputTextView)
        to.setText("Pim")
        waitFor { to.adapter?.count?.takeIf { it > 0 } }
        // Picks the first suggestion, with the same direct listener call as in the document test.
        to.onItemClickListener.onItemClick(ListView(forward).apply { adapter = to.adapter }, null, 0, 0)
        shadowOf(forward).clickMenuItem(R.id.action_menu_send)
        val sent = waitFor { messages.getMessages("outbox", 0L, null).blockingGet().firstOrNull { it.title.endsWith("Exam timetable") } }
        // The forward must carry over exactly the original's one attachment.
        assertEquals(listOf("exams.pdf"), messages.getMessageDetail(sent.id, PostBoxType.outbox).blockingGet().attachments.map { it.name })
    }

    @Test
    fun aMessageMovesToAnOwnPostBox() {
        val inbox = openInbox("teacher")
        CommsScreens.clickRow({ inbox.window.decorView }, "Staff meeting moved")
        val detail = CommsScreens.open(MessagesDetailsActivity::class.java, inbox)
        // the post boxes under the list hold the user's own box
        CommsScreens.find({ main.window.decorView }, "Parents")
        CommsScreens.find({ detail.window.decorView }, "Dana Director")
        shadowOf(detail).clickMenuItem(R.id.action_menu_move)
        CommsScreens.clickRow({ CommsScreens.shownDialog().window!!.decorView }, "Parents")
        // The detail screen closes by itself once the move has succeeded.
        waitFor { detail.isFinishing.takeIf { it } }
        assertEquals(listOf("Staff meeting moved"), messages.getMessages("parents", 0L, null).blockingGet().map { it.title })
        // The message has left the inbox, so it was moved, not copied.
        assertTrue(messages.getMessages("inbox", 0L, null).blockingGet().none { it.title == "Staff meeting moved" })
        // These are the inbox's ids on the server after the move; the list must settle on exactly
        // these.
        val left = messages.getMessages("inbox", 0L, null).blockingGet().map { it.id }
        // the inbox's list loads again: the messages left, each once
        val list = DeskViews.views(inbox.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is MessageAdapter }
        // Comparing the sorted ids catches a list that kept the moved message or shows one twice.
        waitFor { (list.adapter as MessageAdapter).messages.map { it.id }.takeIf { it.sorted() == left.sorted() } }
    }

    @Test
    fun aMessageLeftUnsentIsKeptInTheDrafts() {
        val write = write(openInbox("teacher"))
        write.findViewById<EditText>(R.id.new_message_subject).setText("Parents evening")
        write.saveConceptAndFinish()
        // Saving asks for confirmation, and the draft is only kept once that dialog is confirmed.
        CommsScreens.confirm()
        waitFor { write.isFinishing.takeIf { it } }
        // the user pulls the post boxes down to refresh them
        (main.supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager.fragments.first { it is PostBoxListFragment } as PostBoxListFragment).onRefresh()
        // The Drafts box only shows once it holds something, so its row proves the draft was kept.
        CommsScreens.find({ main.window.decorView }, "Drafts")
    }

    @Test
    fun aDeletedMessageGoesToTheTrash() {
        val detail = openMessage("teacher", "Staff meeting moved")
        CommsScreens.find({ detail.window.decorView }, "Dana Director")
        // Deleting asks for confirmation, and the message only moves to the trash once it is
        // confirmed.
        shadowOf(detail).clickMenuItem(R.id.action_menu_delete)
        CommsScreens.confirm()
        waitFor { messages.getMessages("trash", 0L, null).blockingGet().firstOrNull { it.title == "Staff meeting moved" } }
    }

    @Test
    fun aMessageNeedsASubjectAndARecipient() {
        val write = write(openInbox("teacher"))
        // Sending with an empty subject is stopped first with the no-title dialog.
        shadowOf(write).clickMenuItem(R.id.action_menu_send)
        CommsScreens.find({ CommsScreens.shownDialog().window!!.decorView }, write.getString(R.string.message_no_title))
        CommsScreens.confirm()
        write.findViewById<EditText>(R.id.new_message_subject).setText("Parents evening")
        // With a subject but still no recipient, the send is stopped again, this time with the
        // no-receivers dialog.
        shadowOf(write).clickMenuItem(R.id.action_menu_send)
        CommsScreens.find({ CommsScreens.shownDialog().window!!.decorView }, write.getString(R.string.message_no_receivers))
        // Neither attempt sent anything, so no outbox message carries the subject.
        assertTrue(messages.getMessages("outbox", 0L, null).blockingGet().none { it.title == "Parents evening" })
    }

    @Test
    fun aVoiceRecordingGoesOnUntilStoppedAndIsThenAttached() {
        // Both permission arrays are spread into one grant, so the dispatcher goes straight to
        // recording without asking.
        shadowOf(Application.getInstance()).grantPermissions(*NewMessageActivityPermissionsDispatcher.PERMISSION_RECORDAUDIOANDUPLOAD,
            *NewMessageActivityPermissionsDispatcher.PERMISSION_STARTRECORDAUDIOANDUPLOAD)
        // The device must report a microphone, or the recording option is not offered.
        shadowOf(Application.getInstance().packageManager).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true)
        val write = write(openInbox("teacher"))
        shadowOf(write).clickMenuItem(R.id.uploadRecprding)
        val recorder = CommsScreens.shownDialog() as AlertDialog
        // Tapping the record image starts the recording.
        recorder.findViewById<android.view.View>(R.id.img_record)!!.performClick()
        // OK while still recording: the recorder stays and says to stop first
        recorder.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs anything the OK tap posted, so the isShowing check sees its
        // result.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(recorder.isShowing)
        recorder.findViewById<android.view.View>(R.id.btn_stop_recording)!!.performClick()
        // Once the recording has stopped, OK closes the recorder and attaches the file, which then
        // shows on the compose screen.
        recorder.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        CommsScreens.find({ write.window.decorView }, "audio.m4a")
    }
}
