/*
 * Runs the teacher's document jobs against TestPlatform under Robolectric. Each test opens My
 * documents from the menu, taps rows through DeskViews, and builds every next activity itself from
 * the intent the previous screen started. Outcomes are read in three ways: as text on screen, as
 * files read back through the content resolver, and as records in the server's state. The server
 * records are polled with waitFor because uploads and edits finish later. File-provider roots are
 * forgotten around each test, and the clock fixed by the attachment test is put back after it.
 */
package be.garvevel.mobile.modules.mydoc

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.modules.DeskViews
import be.garvevel.mobile.modules.mydoc.directorylisting.DirectoryListingActivity
import be.garvevel.mobile.modules.mydoc.directorylisting.DirectoryListingFragmentPermissionsDispatcher
import be.garvevel.mobile.modules.mydoc.directorylisting.DirectoryListingFragment
import be.garvevel.mobile.modules.mydoc.picker.MyDocPickerActivity
import be.garvevel.mobile.modules.planner.PlannerFragment
import be.garvevel.mobile.modules.planner.detail.lesson.PlannedLessonActivity
import be.garvevel.mobile.modules.planner.detail.lesson.edit.PlannedLessonEditActivity
import be.garvevel.mobile.modules.planner.detail.lesson.edit.PlannedLessonEditFragment
import be.garvevel.mobile.modules.planner.timegrid.views.WholeDayElementView
import be.garvevel.mobile.modules.upload.UploadMyDocActivity
import java.io.File
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** My documents jobs: browsing one's folders and opening a file; uploading a file; renaming a file; recent, favourites and the trash; a file of one's own for another module. */
@RunWith(RobolectricTestRunner::class)
class MyDocJobsTest {
    private val platform = TestPlatform()

    @Before
    @After
    fun forgetFileRoots() = DeskViews.forgetFileProviderRoots()

    @After
    fun stopServer() {
        platform.close()
        // The lesson-attachment test fixes Joda's clock; this hands it back to the system so later
        // tests see real time.
        DateTimeUtils.setCurrentMillisSystem()
    }

    private fun openMyDoc() = platform.openFromMenu("teacher", "teacher-pass", "My documents", DirectoryListingFragment::class.java)

    /**
     * setup() takes the activity through create, start and resume, so its views exist before the
     * test looks for rows.
     */
    private fun open(intent: Intent): DirectoryListingActivity = Robolectric.buildActivity(DirectoryListingActivity::class.java, intent).setup().get()

    /**
     * Looks a file record up by name in the demo school's server list. first throws
     * NoSuchElementException when no record bears that name, so callers use it only for seeded
     * files.
     */
    private fun file(name: String) = platform.server.state.list("demo", "myDocFiles").first { it.get("name").asString == name }

    @Test
    fun browseAFolderAndOpenAFile() {
        val main = openMyDoc()
        // Waiting for a root file first makes sure the listing has loaded before the folder row is
        // tapped.
        DeskViews.waitForText(main.window.decorView, "Class list.txt")
        DeskViews.tap(main.window.decorView, "Lessons")
        val folder = open(DeskViews.nextScreen(main))
        DeskViews.waitForText(folder.window.decorView, "Worksheet 1.txt")
        DeskViews.tap(folder.window.decorView, "Worksheet 1.txt")
        // the file is downloaded and handed to a viewer
        val view = DeskViews.nextScreen(folder)
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The viewer's URI is opened as any other app would open it, and the content must be
        // exactly the seeded file's text.
        assertEquals("Exercise 1: add 2 and 3.\n", folder.contentResolver.openInputStream(view.data!!)!!.reader().readText())
    }

    @Test
    fun anUploadedFileComesBackByteForByte() {
        val main = openMyDoc()
        DeskViews.waitForText(main.window.decorView, "Class list.txt")
        // the user adds a file of the device's to the root: every byte value, twice
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*DirectoryListingFragmentPermissionsDispatcher.PERMISSION_SHOWFILEPICKER)
        main.findViewById<View>(R.id.actionMenuAddFile).performClick()
        val pick = waitFor { shadowOf(main).nextStartedActivityForResult }
        // ByteArray(512) { it.toByte() } wraps at 256: index 255 gives -1 (0xFF) and index 256
        // gives 0 again, so every byte value appears exactly twice.
        val bytes = ByteArray(512) { it.toByte() }
        val scan = File(main.cacheDir, "scan.bin").apply { writeBytes(bytes) }
        // Robolectric does not deliver results by itself, so the picker's answer, a file URI in
        // the cache dir, is handed back against the original request.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(scan)))
        // The row is tapped only once the server holds the upload, so the tap opens a file that
        // exists there.
        waitFor { platform.server.state.list("demo", "myDocFiles").firstOrNull { it.get("name").asString == "scan.bin" } }
        DeskViews.tap(main.window.decorView.also { DeskViews.waitForText(it, "scan.bin") }, "scan.bin")
        // (the file picker's chooser may still stand in the started list before it)
        val view = waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        // Comparing every byte catches any change on the way up or down, such as a text decoding
        // of binary data.
        assertArrayEquals(bytes, main.contentResolver.openInputStream(view.data!!)!!.readBytes())
    }

    @Test
    fun recentAndFavouritesOpenTheirLists() {
        val main = openMyDoc()
        DeskViews.waitForText(main.window.decorView, "Class list.txt")
        // Favourites and recent open one after the other from the same main screen, each into its
        // own listing activity.
        DeskViews.tap(main.window.decorView, main.getString(R.string.favorites))
        val favourites = open(DeskViews.nextScreen(main))
        DeskViews.waitForText(favourites.window.decorView, "Worksheet 1.txt")
        // withText returns null when no view shows the text, so only the worksheet may be listed
        // among the favourites.
        assertEquals(null, DeskViews.withText(favourites.window.decorView, "Class list.txt"))
        DeskViews.tap(main.window.decorView, main.getString(R.string.my_doc_recent))
        val recent = open(DeskViews.nextScreen(main))
        DeskViews.waitForText(recent.window.decorView, "Class list.txt")
        DeskViews.waitForText(recent.window.decorView, "Worksheet 1.txt")
    }

    @Test
    fun aFavouriteFolderOpensWithWhatItHolds() {
        val main = openMyDoc()
        DeskViews.tap(DeskViews.openRowMenu(main.window.decorView, "Lessons"), "Add to favourites")
        // Opening favourites before the server marks folder md-1 as a favourite would show a list
        // without it.
        waitFor { platform.server.state.list("demo", "myDocFolders").first { it.get("id").asString == "md-1" }.takeIf { it.get("isFavourite").asBoolean } }
        DeskViews.tap(main.window.decorView, main.getString(R.string.favorites))
        val favourites = open(DeskViews.nextScreen(main))
        DeskViews.tap(favourites.window.decorView.also { DeskViews.waitForText(it, "Lessons") }, "Lessons")
        // the folder's own files, not the favourites again
        val lessons = open(DeskViews.nextScreen(favourites)).findViewById<View>(R.id.recyclerView)
        DeskViews.waitForText(lessons, "Worksheet 1.txt")
        assertEquals(null, DeskViews.withText(lessons, "Lessons"))
    }

    @Test
    fun aDeletedFileWaitsInTheTrashUntilRestored() {
        val main = openMyDoc()
        // a file's menu offers what a file takes: no colour, no "remove from favourites" while it isn't one
        val menu = DeskViews.openRowMenu(main.window.decorView, "Class list.txt")
        // The menu entries are compared as one list, so an extra entry or a change of order fails
        // as well.
        assertEquals(listOf("Add to favourites", "Rename", "Delete"), DeskViews.texts(menu))
        DeskViews.tap(menu, "Delete")
        // file() reads the record afresh each round, so this waits until the server has moved it
        // to the trash.
        waitFor { file("Class list.txt").takeIf { it.get("state").asString == "trashed" } }

        DeskViews.tap(main.window.decorView, main.getString(R.string.my_doc_trash))
        val trash = open(DeskViews.nextScreen(main))
        // trashed now: thirty days before it goes for good
        DeskViews.waitForText(trash.window.decorView, "DELETED FOR GOOD IN 30 DAYS")
        val trashMenu = DeskViews.openRowMenu(trash.window.decorView, "Class list.txt")
        // A trashed file offers Restore and nothing else.
        assertEquals(listOf("Restore"), DeskViews.texts(trashMenu))
        DeskViews.tap(trashMenu, "Restore")
        // restored into the folder picked: the root
        val picker = Robolectric.buildActivity(MyDocPickerActivity::class.java, DeskViews.nextScreen(trash)).setup().get()
        DeskViews.waitForText(picker.window.decorView, "Lessons")
        shadowOf(picker).clickMenuItem(R.id.action_menu_confirm_restore)
        waitFor { file("Class list.txt").takeIf { it.get("state").asString == "active" } }
    }

    @Test
    fun aRenameToANameWithAForbiddenCharacterIsRefusedUntilTheNameIsGood() {
        val main = openMyDoc()
        DeskViews.tap(DeskViews.openRowMenu(main.window.decorView, "Class list.txt"), "Rename")
        // The rename dialog is the latest one shown, and its text field may be added after it
        // appears, hence the wait.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val name = waitFor { DeskViews.views(dialog.window!!.decorView).filterIsInstance<EditText>().firstOrNull() }
        name.setText("Class \"list\"")
        // The dialog stays open after a refusal, so the same field and button serve the second
        // try.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // refused: the message names every character a name may not hold, the quote too
        assertEquals(true, name.error?.contains("* ? \" < > |"))
        name.setText("Pupils")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Typing Pupils yields a record named Pupils.txt, so the file's extension is kept across
        // the rename.
        waitFor { platform.server.state.list("demo", "myDocFiles").firstOrNull { it.get("name").asString == "Pupils.txt" } }
    }

    @Test
    fun aFileFromMyDocumentsIsAttachedToALesson() {
        // The planner opens on the fixed clock's day, where the seeded lesson shows; stopServer
        // puts the clock back.
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("2026-12-14T10:00:00+01:00").millis)
        val main = platform.openFromMenu("teacher", "teacher-pass", "Planner", PlannerFragment::class.java)
        // generateSequence climbs from the lesson's label through its parents up to the whole-day
        // element view, which is the one that takes the click.
        generateSequence<View>(DeskViews.waitForText(main.window.decorView, "Mathematics")) { it.parent as? View }.first { it is WholeDayElementView }.performClick()
        val lesson = Robolectric.buildActivity(PlannedLessonActivity::class.java, DeskViews.nextScreen(main)).setup().get()
        waitFor { lesson.findViewById<View>(R.id.cardEdit) }.performClick()
        val editor = Robolectric.buildActivity(PlannedLessonEditActivity::class.java, DeskViews.nextScreen(lesson)).setup().get()
        // the attachments' Add pill (the weblinks have one too)
        val form = editor.supportFragmentManager.fragments.filterIsInstance<PlannedLessonEditFragment>().single()
        // The first child of the attachments' chip group is waited for, since the form fills in
        // after loading.
        DeskViews.tap(waitFor { form.addAttachmentsView.chipGroup.getChildAt(0) }, editor.getString(R.string.planner_edit_detail_add))
        DeskViews.tap(DeskViews.dialogWithText(editor.getString(R.string.MESSAGES_ADD_ATTACHMENT_MY_DOCUMENTS)), editor.getString(R.string.MESSAGES_ADD_ATTACHMENT_MY_DOCUMENTS))

        // The request is kept so the chooser's result can later be handed back to the editor
        // against it.
        val choose = shadowOf(editor).nextStartedActivityForResult
        val chooser = Robolectric.buildActivity(UploadMyDocActivity::class.java, choose.intent).setup().get()
        // a second tap on the folder while it loads opens it once
        val lessons = DeskViews.waitForText(chooser.window.decorView, "Lessons")
        DeskViews.tap(lessons, "Lessons")
        DeskViews.tap(lessons, "Lessons")
        DeskViews.tap(chooser.window.decorView.also { DeskViews.waitForText(it, "Worksheet 1.txt") }, "Worksheet 1.txt")
        // The chooser's result code and intent are passed to the editor by hand, as Robolectric
        // does not carry them between activities.
        shadowOf(editor).receiveResult(choose.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        // the lesson holds the file itself, all 25 bytes of it
        val attachment = waitFor { platform.server.state.list("demo", "plannedElements").first { it.get("id").asString == "lesson-1" }
            .getAsJsonArray("attachments").firstOrNull()?.asJsonObject }
        assertEquals("Worksheet 1.txt", attachment.get("fileName").asString)
        // 25 is the seeded worksheet's length. The text read in the browse test, "Exercise 1: add
        // 2 and 3." plus a newline, counts 24 + 1 characters.
        assertEquals(25, attachment.get("fileSize").asInt)
        DeskViews.waitForText(editor.window.decorView, "Worksheet 1.txt")
    }

    @Test
    fun pickAFile() {
        // Signing in without the menu is enough, since the picker is built directly from its own
        // intent factory.
        platform.signIn("teacher", "teacher-pass")
        val picker = Robolectric.buildActivity(MyDocPickerActivity::class.java, MyDocPickerActivity.newIntentForPicking(RuntimeEnvironment.getApplication()))
            .setup().get()
        DeskViews.waitForText(picker.window.decorView, "Lessons")
        DeskViews.tap(picker.window.decorView, "Lessons")
        DeskViews.waitForText(picker.window.decorView, "Worksheet 1.txt")
        DeskViews.tap(picker.window.decorView, "Worksheet 1.txt")
        // A picked file ends the picker with RESULT_FILE_PICKED and hands the file back as a
        // serializable extra under DirectoryListingFile.TAG.
        assertEquals(MyDocPickerActivity.RESULT_FILE_PICKED, shadowOf(picker).resultCode)
        val picked = shadowOf(picker).resultIntent.getSerializableExtra(DirectoryListingFile.TAG) as DirectoryListingFile
        assertEquals("md-f1", picked.id)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun trustStandIn() = TestPlatform.trustTheStandIn()
    }
}
