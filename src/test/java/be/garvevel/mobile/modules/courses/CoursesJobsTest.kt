/*
 * Exercises the Courses module through its screens, both as a pupil and as a teacher: opening a
 * course document, reading a task, handing in a file or a photo, and correcting a hand-in. Each
 * test walks from the menu's Courses list to a course and then to a row in it; tap joins a row
 * click to the activity it starts. Files leave the app as started intents, and the tests read them
 * back through the content resolver to compare the exact text. Uploads and corrections are checked
 * as records in the platform's shared state. Permissions and the camera feature are set on
 * Robolectric shadows before the screens that use them.
 */
package be.garvevel.mobile.modules.courses

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.modules.CommsScreens
import be.garvevel.mobile.modules.DeskViews
import be.garvevel.mobile.modules.courses.activities.CoursesActivity
import be.garvevel.mobile.modules.courses.activities.CoursesDetailsActivity
import be.garvevel.mobile.modules.myCourses.MyCoursesActivity
import be.garvevel.mobile.modules.myCourses.MyCoursesMasterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import ly.img.android.SdkInitProvider
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity

/** Courses (the drawer's Courses entry): a pupil's courses, their documents and tasks, and handing in a file. */
@RunWith(RobolectricTestRunner::class)
class CoursesJobsTest {
    /**
     * A new platform for every test instance, closed again in stop after each test.
     */
    private val platform = TestPlatform()

    @After
    fun stop() = platform.close()

    /** The pupil's course Mathematics, opened from the course list of the menu's Courses. */
    private fun openMathematics(): MyCoursesActivity {
        // Geography is found first so that the course list has loaded before the Mathematics row
        // is clicked.
        val main = platform.openFromMenu("pupil", "pupil-pass", "Courses", MyCoursesMasterFragment::class.java)
        CommsScreens.find({ main.window.decorView }, "Geography")
        CommsScreens.clickRow({ main.window.decorView }, "Mathematics")
        return CommsScreens.open(MyCoursesActivity::class.java, main)
    }

    /**
     * Clicks the row with the given text on from's screen and returns the activity of type next
     * that the click started, already typed, so callers can chain taps.
     */
    private fun <A : Activity> tap(from: Activity, row: String, next: Class<A>): A {
        CommsScreens.clickRow({ from.window.decorView }, row)
        return CommsScreens.open(next, from)
    }

    @Test
    fun aPupilOpensACourseDocument() {
        // The Documents row opens another MyCoursesActivity, which lists the course's documents.
        val documents = tap(openMathematics(), "Documents", MyCoursesActivity::class.java)
        CommsScreens.clickRow({ documents.window.decorView }, "Fractions summary.pdf")
        // downloaded from the document's url, then handed to a viewer
        val view: Intent = waitFor { shadowOf(documents).nextStartedActivity }
        // The viewer intent must be a view action with the PDF type.
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        // The file the intent points at is read through the resolver and must hold exactly the
        // downloaded text.
        assertEquals("%PDF-1.4 Fractions summary: a/b + c/d = (ad + bc)/bd", documents.contentResolver.openInputStream(view.data!!)!!.reader().readText())
    }

    @Test
    fun aPupilReadsATask() {
        // A task row leads to CoursesDetailsActivity, which shows the task's title again.
        val task = tap(openMathematics(), "Exercises page 42", CoursesDetailsActivity::class.java)
        CommsScreens.find({ task.window.decorView }, "Exercises page 42")
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun aPupilHandsInAFile() {
        // The hand-in row opens the upload zone in CoursesActivity.
        val files = tap(openMathematics(), "Hand in: exercises chapter 4", CoursesActivity::class.java)
        // the pupils' list beside the chosen pupil's files (fragment_master_detail holds both panes): the pupil's own only
        CommsScreens.clickRow({ files.window.decorView }, files.getString(R.string.SMSC_UPLOADZONE_DETAIL_CURRENT_USER_FOLDER))
        // No other pupil's name is shown, so the list holds only the pupil's own entry.
        assertNull(DeskViews.withText(files.window.decorView, "Bram Bakker", false))
        CommsScreens.find({ files.window.decorView }, files.getString(R.string.SMSC_UPLOADZONE_STUDENT_NO_UPLOADS))

        // Both storage permissions are granted before the add button is tapped, so the action goes
        // on to the file picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        files.findViewById<android.view.View>(R.id.action_menu_add_file).performClick()
        // The picker is started for a result; receiveResult below answers it as a picker app
        // would, with the file's uri as data.
        val pick = waitFor { shadowOf(files).nextStartedActivityForResult }
        // The file is written to the app's cache so that its exact content is known for the check
        // at the end.
        val work = File(files.cacheDir, "chapter4.txt").apply { writeText("1. 3/4\n2. 5/6") }
        shadowOf(files).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(work)))
        // the comment asked after the upload
        CommsScreens.find({ CommsScreens.shownDialog().window!!.decorView }, files.getString(R.string.SMSC_UPLOADZONE_DESCRIPTION))
        CommsScreens.shownDialog().findViewById<EditText>(R.id.editText).setText("All exercises done")
        // Confirming the description dialog sends the upload along with its comment.
        CommsScreens.confirm()

        CommsScreens.find({ files.window.decorView }, "All exercises done")
        CommsScreens.find({ files.window.decorView }, "chapter4.txt")
        // The last courseItems record is the new upload, and its parentID ties it to the pupil's
        // entry in the zone.
        val handedIn = platform.state.list("demo", "courseItems").last()
        assertEquals("upload-11-202", handedIn["parentID"].asString)
        // opened again from the platform, as it was sent
        DeskViews.tap(files.window.decorView, "chapter4.txt")
        // (the file picker's chooser may still stand in the started list before it)
        val view: Intent = waitFor { shadowOf(files).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        // The bytes behind the view intent must equal what was written to chapter4.txt, so the
        // file made the round trip to the platform and back unchanged.
        assertEquals("1. 3/4\n2. 5/6", files.contentResolver.openInputStream(view.data!!)!!.reader().readText())
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun theTeacherOpensAndCorrectsAHandIn() {
        // The teacher opens the same course and hand-in zone from the menu.
        val main = platform.openFromMenu("teacher", "teacher-pass", "Courses", MyCoursesMasterFragment::class.java)
        CommsScreens.clickRow({ main.window.decorView }, "Mathematics")
        val files = tap(CommsScreens.open(MyCoursesActivity::class.java, main), "Hand in: exercises chapter 4", CoursesActivity::class.java)
        // the folder's details, behind the list's first row
        CommsScreens.find({ files.window.decorView }, files.getString(R.string.SMSC_UPLOADZONE_ABOUT_THIS_FOLDER))
        // The about row is first found, which waits for the list, and then tapped.
        DeskViews.tap(files.window.decorView, files.getString(R.string.SMSC_UPLOADZONE_ABOUT_THIS_FOLDER))
        CommsScreens.find({ files.window.decorView }, files.getString(R.string.SMSC_UPLOADZONE_DETAIL_NO_ABOUT))
        // a pupil's row counts the pupil's hand-ins
        val bram = generateSequence<View>(CommsScreens.find({ files.window.decorView }, "Bram Bakker")) { it.parent as? View }.first { it.findViewById<View>(R.id.count) != null }
        // One hand-in in Bram's entry gives a count of 1.
        assertEquals("1", bram.findViewById<TextView>(R.id.count).text.toString())
        CommsScreens.clickRow({ files.window.decorView }, "Bram Bakker")

        // the handed-in file opens with what the pupil sent
        CommsScreens.find({ files.window.decorView }, "chapter4-bram.txt")
        DeskViews.tap(files.window.decorView, "chapter4-bram.txt")
        // The next started activity is the viewer for the tapped file.
        val view: Intent = waitFor { shadowOf(files).nextStartedActivity }
        // The third line sets this file apart from the pupil's own upload in the other test.
        assertEquals("1. 3/4\n2. 5/6\n3. ?", files.contentResolver.openInputStream(view.data!!)!!.reader().readText())

        // a text note corrects it, and shows under it
        val row = generateSequence<View>(DeskViews.waitForText(files.window.decorView, "chapter4-bram.txt")) { it.parent as? View }.first { it.findViewById<View>(R.id.item_menu) != null }
        row.findViewById<View>(R.id.item_menu).performClick()
        DeskViews.tap(DeskViews.shownPopup(), "Add correction")
        // The type dialog offers a text note; picking it leads to the note dialog, which holds the
        // text and the allow-new-upload switch.
        DeskViews.tap(DeskViews.dialogWithText(files.getString(R.string.SMSC_UPLOADZONE_MAKE_TEXT_NOTE)), files.getString(R.string.SMSC_UPLOADZONE_MAKE_TEXT_NOTE))
        val note = DeskViews.dialogWithText(files.getString(R.string.SMSC_UPLOADZONE_ALLOW_NEW_UPLOAD))
        note.findViewById<EditText>(R.id.editText).setText("Look at exercise 3 again")
        // performClick toggles the switch, so the correction also lets the pupil upload again.
        note.findViewById<Switch>(R.id.switch_allow_new_upload).performClick()
        CommsScreens.confirm()
        // The correction is stored as a child of the hand-in item itself, not of the pupil's
        // folder; waitFor polls until it appears.
        val correction = waitFor { platform.state.list("demo", "courseItems").lastOrNull { it["parentID"].asString == "handin-11-204" } }
        assertEquals("uploadcorrection", correction["uploadzone_type"].asString)
        val listed = CommsScreens.find({ files.window.decorView }, "Look at exercise 3 again")
        val list = generateSequence<View>(listed) { it.parent as? View }.first { it is ListView } as ListView
        // The note must sit in the same ListView, directly under the hand-in: its position is the
        // hand-in's position plus one.
        assertEquals(list.getPositionForView(DeskViews.withText(files.window.decorView, "chapter4-bram.txt")!!) + 1, list.getPositionForView(listed))
        // named, as the hand-in is, by the pupil whose entry it lies in
        val noteRow = generateSequence<View>(listed) { it.parent as? View }.first { it.findViewById<View>(R.id.txt_user_information) != null }
        // The user information text begins with the name, followed by a comma, so only the part
        // before the first comma is compared.
        assertEquals("Bram Bakker", noteRow.findViewById<TextView>(R.id.txt_user_information).text.toString().substringBefore(","))
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun aPhotoThePupilTakesOpensInTheEditor() {
        // The device is made to report a camera, and camera and storage permissions are granted,
        // before the zone opens.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val files = tap(openMathematics(), "Hand in: exercises chapter 4", CoursesActivity::class.java)
        // Robolectric starts no manifest provider before the app: the photo editor SDK's starts here, as a device's would
        Robolectric.setupContentProvider(SdkInitProvider::class.java, "be.garvevel.mobile.imgly-init")
        CommsScreens.clickRow({ files.window.decorView }, files.getString(R.string.SMSC_UPLOADZONE_DETAIL_CURRENT_USER_FOLDER))
        // The take-picture action only appears once the pupil's own folder is shown, so it is
        // polled for.
        waitFor { files.findViewById<View>(R.id.action_menu_take_picture) }.performClick()
        // the camera writes the photo where it was asked to and, as camera apps do, answers with no data
        val camera = waitFor { shadowOf(files).nextStartedActivityForResult?.takeIf { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE } }
        // A 64 by 48 bitmap is compressed as JPEG at quality 90 into the EXTRA_OUTPUT uri from the
        // camera intent, through the resolver.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90,
            files.contentResolver.openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!)
        // With no data in the result, the app has to use the photo it asked the camera to write.
        shadowOf(files).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // The test passes once the photo editor activity has been started for a result; waitFor is
        // the only check.
        waitFor { shadowOf(files).nextStartedActivityForResult?.takeIf { it.intent.component?.className == PhotoEditorActivity::class.java.name } }
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun aFileAddedAfterABegunCorrectionIsAFileOfTheFolder() {
        val main = platform.openFromMenu("teacher", "teacher-pass", "Courses", MyCoursesMasterFragment::class.java)
        CommsScreens.clickRow({ main.window.decorView }, "Mathematics")
        val files = tap(CommsScreens.open(MyCoursesActivity::class.java, main), "Hand in: exercises chapter 4", CoursesActivity::class.java)
        // The teacher opens Bram's entry, which holds the hand-in.
        CommsScreens.clickRow({ files.window.decorView }, "Bram Bakker")
        // a correction of the hand-in, begun and cancelled
        val row = generateSequence<View>(DeskViews.waitForText(files.window.decorView, "chapter4-bram.txt")) { it.parent as? View }.first { it.findViewById<View>(R.id.item_menu) != null }
        row.findViewById<View>(R.id.item_menu).performClick()
        DeskViews.tap(DeskViews.shownPopup(), "Add correction")
        DeskViews.tap(DeskViews.dialogWithText(files.getString(R.string.SMSC_UPLOADZONE_MAKE_TEXT_NOTE)), files.getString(R.string.SMSC_UPLOADZONE_MAKE_TEXT_NOTE))
        // Cancelling at the note dialog leaves a correction that was begun but never sent.
        DeskViews.tap(DeskViews.dialogWithText(files.getString(R.string.SMSC_UPLOADZONE_ALLOW_NEW_UPLOAD)), files.getString(android.R.string.cancel))
        // then a file from the add menu
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        files.findViewById<View>(R.id.action_menu_add_file).performClick()
        val pick = waitFor { shadowOf(files).nextStartedActivityForResult }
        // The file is written and returned to the picker request in one step.
        shadowOf(files).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(files.cacheDir, "answers.txt").apply { writeText("3. 7/12") })))
        CommsScreens.find({ CommsScreens.shownDialog().window!!.decorView }, files.getString(R.string.SMSC_UPLOADZONE_DESCRIPTION))
        CommsScreens.confirm()
        // title is read with ?. because not every record carries one.
        val added = waitFor { platform.state.list("demo", "courseItems").lastOrNull { it["title"]?.asString == "answers.txt" } }
        assertEquals("uploadfile", added["uploadzone_type"].asString)
        // The file's parent is the folder entry, unlike a correction, whose parent is the hand-in.
        // So the cancelled correction did not capture the new file.
        assertEquals("upload-11-204", added["parentID"].asString)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun trustStandIn() = TestPlatform.trustTheStandIn()
    }
}
