/*
 * Robolectric test, using native graphics, of sending one message with two photos that are both
 * named photo.png. It signs in as a teacher, opens a new message from the inbox, picks the first
 * recipient suggestion for Dana and sets the subject. For each photo it answers the picker's
 * request with a FileProvider uri to a one-colour PNG. It then runs the photo editor on the
 * request that follows, accepts, and hands the editor's result back. After sending, it reads the
 * outbox through the app's repository and downloads each attachment to check its name and colour.
 */
package be.garvevel.widget.photoeditor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import androidx.core.content.FileProvider
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.common.model.messages.PostBoxType
import be.garvevel.mobile.modules.CommsScreens
import be.garvevel.mobile.modules.messages.ui.MessagesFragment
import be.garvevel.mobile.modules.messages.ui.MessagesListActivity
import be.garvevel.mobile.modules.messages.ui.NewMessageActivity
import be.garvevel.mobile.modules.messages.ui.NewMessageActivityPermissionsDispatcher
import java.io.File
import ly.img.android.SdkInitProvider
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The photo editor as a message's attachment: a picked photo is edited, saved and sent with the message. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoEditorJobsTest {
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    companion object {
        @JvmStatic
        @BeforeClass
        fun trust() = TestPlatform.trustTheStandIn()
    }

    @Test
    fun twoPickedPhotosOfOneNameAreEditedAndSentApart() {
        val main = platform.openFromMenu("teacher", "teacher-pass", "Messages", MessagesFragment::class.java)
        // Robolectric starts no manifest provider before the app: the SDK's init provider starts here, as a device's would
        Robolectric.setupContentProvider(SdkInitProvider::class.java, "be.garvevel.mobile.imgly-init")
        CommsScreens.clickRow({ main.window.decorView }, "Inbox")
        val inbox = CommsScreens.open(MessagesListActivity::class.java, main)
        inbox.findViewById<View>(R.id.fab).performClick()
        val write = CommsScreens.open(NewMessageActivity::class.java, inbox)
        val to = write.findViewById<View>(R.id.new_message_to).findViewById<AutoCompleteTextView>(R.id.recipientChipInputTextView)
        to.setText("Dana")
        // takeIf gives null while the adapter is empty, so waitFor holds off until a first
        // suggestion is there.
        waitFor { to.adapter?.count?.takeIf { it > 0 } }
        // The click listener is called by hand, with a throwaway ListView over the same adapter,
        // choosing position 0, the first suggestion.
        to.onItemClickListener.onItemClick(ListView(write).apply { adapter = to.adapter }, null, 0, 0)
        write.findViewById<EditText>(R.id.new_message_subject).setText("The class photo")

        // the user picks two photos of one name from two folders of the device's files, green then blue
        shadowOf(Application.getInstance()).grantPermissions(*NewMessageActivityPermissionsDispatcher.PERMISSION_SHOWFILEPICKER)
        // The photos go to different folders under one name, green in left and blue in right, so
        // only their pixels tell them apart.
        for ((folder, color) in listOf("left" to Color.GREEN, "right" to Color.BLUE)) {
            shadowOf(write).clickMenuItem(R.id.uploadFile)
            // Only a launch with request code 12344 after the upload click is taken as the
            // picker's.
            val pick = waitFor { shadowOf(write).nextStartedActivityForResult?.takeIf { it.requestCode == 12344 } }
            val photo = File(write.cacheDir, "$folder/photo.png").apply { parentFile!!.mkdirs() }
            // Every pixel of the 64 by 48 bitmap has the one colour, so pixel (0, 0) later
            // identifies the file.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                .compress(Bitmap.CompressFormat.PNG, 100, photo.outputStream())
            // The picked file goes back as a content uri under the app's FileProvider authority,
            // not as a file path.
            shadowOf(write).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(write, "be.garvevel.mobile.fileprovider", photo)))

            // the editor opens on it; saving hands the edited photo back as the attachment
            val edit = waitFor { shadowOf(write).nextStartedActivityForResult?.takeIf { it.requestCode == 6549 } }
            // The editor's launch is only recorded, so the test builds PhotoEditorActivity from
            // its intent and sets it up itself.
            val editor = Robolectric.buildActivity(PhotoEditorActivity::class.java, edit.intent).setup().get()
            editor.findViewById<View>(R.id.imgly_editor_accept).performClick()
            waitFor { editor.isFinishing.takeIf { it } }
            // Idling the main looper runs what is still posted to it before the editor's result
            // code and intent are read.
            shadowOf(Looper.getMainLooper()).idle()
            // The editor's result is delivered to the message screen under the edit request, as
            // the framework would.
            shadowOf(write).receiveResult(edit.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        }
        shadowOf(write).clickMenuItem(R.id.action_menu_send)

        val messages = Application.getInstance().appComponent.messagesRepository()
        // firstOrNull gives null until a sent message with this subject and attachments is in the
        // outbox, so waitFor keeps waiting.
        val sent = waitFor { messages.getMessages("outbox", 0L, null).blockingGet().firstOrNull { it.title == "The class photo" && it.isAttachmentsPresent } }
        // each under the picked photo's own name, with its own picture
        val attachments = messages.getMessageDetail(sent.id, PostBoxType.outbox).blockingGet().attachments
        // Both keep the picked name, so names alone can't show which is which.
        assertEquals(listOf("photo.png", "photo.png"), attachments.map { it.name })
        assertEquals(listOf(Color.GREEN, Color.BLUE), attachments.map { attachment ->
            var file: File? = null
            // The subscription stores the downloaded file, and waitFor below holds off until it is
            // set.
            Application.getInstance().appComponent.downloadUtils().downloadFile(write, attachment.url, attachment.name).subscribe { file = it }
            // Pixel (0, 0) must come out green then blue, matching the order of attaching.
            BitmapFactory.decodeFile(waitFor { file }.path).getPixel(0, 0)
        })
    }
}
