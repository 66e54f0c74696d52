/*
 * Tests sharing a file from another app into this one. The other app's ACTION_SEND goes to the
 * launcher, which starts the main screen, which starts the share screen. From there the file goes
 * into my documents, a course's upload zone or a new message. shareFromAnotherApp builds that
 * chain from each started intent, and next picks the wanted intent among those an activity
 * started. Results are checked in platform.server.state and in the screens. After each test the
 * platform is closed, ContentShareHelper is cleared and the temporary folder is deleted.
 */
package be.garvevel.mobile.modules.externalapp

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.R
import be.garvevel.mobile.SplashActivity
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.modules.DeskViews
import be.garvevel.mobile.modules.courses.uploadzone.FileListFragment
import be.garvevel.mobile.modules.externalapp.activities.ContentShareActivity
import be.garvevel.mobile.modules.externalapp.helpers.ContentShareHelper
import be.garvevel.mobile.modules.messages.ui.NewMessageActivity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.nio.file.Files

/** Sharing a file from another app into the app: into my documents, a course's upload zone, a new message. */
@RunWith(RobolectricTestRunner::class)
class ContentShareJobsTest {
    private val platform = TestPlatform()
    /** The other app's folder the file is shared from. */
    private val anotherApp = Files.createTempDirectory("another-app").toFile()

    @After
    fun stopServer() {
        platform.close()
        // ContentShareHelper is used through its class, not this test instance, so its state
        // outlives the test and is cleared here.
        ContentShareHelper.clear()
        anotherApp.deleteRecursively()
    }

    @Test
    fun shareAFileIntoMyDocuments() {
        // The controller is kept so the test can pause and stop the share screen later.
        val screen = shareFromAnotherApp("notes.txt")
        val share = screen.get()
        DeskViews.tap(share.window.decorView, share.getString(R.string.content_share_mydoc))
        // The folder list must have loaded before the add action is used.
        DeskViews.waitForText(share.window.decorView, "Lessons")
        shadowOf(share).clickMenuItem(R.id.action_menu_add_file_from_external_app)
        // The record is polled in the server's state until a file named notes.txt appears.
        val file = waitFor { platform.server.state.list("demo", "myDocFiles").firstOrNull { it["name"].asString == "notes.txt" } }
        // Both a missing parentId and a JSON null parentId give null here, which means the file
        // sits at the top level.
        assertEquals(null, file["parentId"]?.takeIf { !it.isJsonNull })
        // The content is the text shareFromAnotherApp wrote into the shared file.
        assertEquals("Bring a calculator.", file["content"].asString)
        // placed and the share screen left with Home (stopped, not finished): a later start goes to the main screen, which no longer opens the share screen
        screen.pause().stop()
        // The launcher start goes to the main screen, which is built from the intent it returns.
        val main = Robolectric.buildActivity(NavigationDrawerActivity::class.java, platform.startFromLauncher()).setup().get()
        // Drains every activity the main screen started; generateSequence stops at the first null.
        // None of them may be the share screen.
        assertNull(generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == ContentShareActivity::class.java.name })
    }

    @Test
    fun aFileIsPlacedInTheFolderShownAfterGoingBack() {
        val share = shareFromAnotherApp("notes.txt").get()
        DeskViews.tap(share.window.decorView, share.getString(R.string.content_share_mydoc))
        // The Lessons folder is opened, and the test waits for its contents before going back.
        DeskViews.tap(share.window.decorView.also { DeskViews.waitForText(it, "Lessons") }, "Lessons")
        DeskViews.waitForText(share.window.decorView, "Worksheet 1.txt")
        share.onBackPressed()
        // After going back the top level is shown again, with its Class list file.
        DeskViews.waitForText(share.window.decorView, "Class list.txt")
        shadowOf(share).clickMenuItem(R.id.action_menu_add_file_from_external_app)
        val file = waitFor { platform.server.state.list("demo", "myDocFiles").firstOrNull { it["name"].asString == "notes.txt" } }
        // The file lands in the folder shown at the time of adding, the top level, not in the
        // Lessons folder visited before.
        assertEquals(null, file["parentId"]?.takeIf { !it.isJsonNull })
        DeskViews.waitForText(share.window.decorView, "notes.txt")
    }

    @Test
    fun aPupilSharesAFileIntoACoursesUploadZone() {
        // Signed in as the pupil instead of the default teacher.
        val share = shareFromAnotherApp("homework.txt", "pupil", "pupil-pass").get()
        DeskViews.tap(share.window.decorView, share.getString(R.string.content_share_uploadzone))
        // the courses, a course's upload zones, and the zone's users (a pupil sees only their own) to place the file with
        DeskViews.tap(DeskViews.waitForText(share.window.decorView, "Mathematics"), "Mathematics")
        DeskViews.tap(DeskViews.waitForText(share.window.decorView, "Hand in: exercises chapter 4"), "Hand in: exercises chapter 4")
        DeskViews.tap(DeskViews.waitForText(share.window.decorView, "Pim Pupil"), "Pim Pupil")
        // The file list must stand in the master pane before the add action is used.
        waitFor { share.supportFragmentManager.findFragmentById(R.id.master) as? FileListFragment }
        shadowOf(share).clickMenuItem(R.id.action_menu_add_file_from_external_app)
        // cancelled at the description: the file is still there to place
        DeskViews.tap(DeskViews.dialogWithText("Description"), share.getString(android.R.string.cancel))
        // The second add offers the same shared file again, since the cancel kept it.
        shadowOf(share).clickMenuItem(R.id.action_menu_add_file_from_external_app)
        val comment = DeskViews.dialogWithText("Description")
        comment.findViewById<EditText>(R.id.editText).setText("Exercises 1 to 5")
        DeskViews.tap(comment, "OK")
        // Polled until the server has the uploaded item.
        val handedIn = waitFor { platform.server.state.list("demo", "courseItems").firstOrNull { it["title"]?.asString == "homework.txt" } }
        // filed under the pupil's own entry in the zone, with the comment the file list shows
        assertEquals("upload-11-202", handedIn["parentID"].asString)
        // The uploader is the signed-in pupil.
        assertEquals(202, handedIn["uploaderUserID"].asInt)
        assertEquals("Exercises 1 to 5", handedIn["subtitle"].asString)
        // The stored upload is matched to the item by url; single fails if there are none or
        // several. Its content must be the shared file's text.
        assertEquals("Bring a calculator.", platform.server.state.list("demo", "courseUploads").single { it["url"] == handedIn["url"] }["content"].asString)
    }

    @Test
    fun aFileSharedIntoANewMessageIsAttachedAndNotOfferedAgain() {
        val share = shareFromAnotherApp("photo.txt").get()
        DeskViews.tap(share.window.decorView, share.getString(R.string.content_share_messages))
        // The message screen is built from the intent the share screen started.
        val message = Robolectric.buildActivity(NewMessageActivity::class.java, next(share, NewMessageActivity::class.java)).setup().get()
        DeskViews.waitForText(message.window.decorView, "photo.txt")
        // a later start goes to the main screen, which no longer opens the share screen
        val main = Robolectric.buildActivity(NavigationDrawerActivity::class.java, platform.startFromLauncher()).setup().get()
        // Same drain as in the my-documents test: once the file is attached, the main screen no
        // longer starts the share screen.
        assertNull(generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == ContentShareActivity::class.java.name })
    }

    /** The user is signed in; another app shares a file with the launcher; the share screen the main screen opens (its controller, to leave it with Home). */
    private fun shareFromAnotherApp(name: String, username: String = "teacher", password: String = "teacher-pass"): ActivityController<ContentShareActivity> {
        // The user is signed in first, so the launcher goes on with the shared file.
        platform.mainScreen(username, password)
        val app = RuntimeEnvironment.getApplication()
        // in another app's folder, as another app shares it
        val shared = File(anotherApp, name).apply { writeText("Bring a calculator.") }
        // The intent is aimed straight at the launcher, and the stream is a file uri in the other
        // app's folder.
        val send = Intent(Intent.ACTION_SEND).setClass(app, SplashActivity::class.java)
            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared))
        // The uri is also set as ClipData; a receiving app can read a shared stream from either
        // place.
        send.clipData = ClipData.newRawUri(name, Uri.fromFile(shared))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, send).setup().get()
        val main = Robolectric.buildActivity(NavigationDrawerActivity::class.java, next(splash, NavigationDrawerActivity::class.java)).setup().get()
        // The controller is set up and returned as it is, not its activity, so the caller can
        // drive the lifecycle.
        return Robolectric.buildActivity(ContentShareActivity::class.java, next(main, ContentShareActivity::class.java)).setup()
    }

    /** The next screen of type [type] that [from] opened. */
    private fun next(from: Activity, type: Class<*>): Intent =
        waitFor { generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == type.name } }

    companion object {
        @JvmStatic
        @BeforeClass
        fun trustStandIn() = TestPlatform.trustTheStandIn()
    }
}
