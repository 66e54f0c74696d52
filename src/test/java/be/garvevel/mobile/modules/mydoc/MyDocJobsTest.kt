package be.garvevel.mobile.modules.mydoc

import android.app.Activity
import android.content.Intent
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.model.FolderType
import be.garvevel.mobile.model.Payload
import be.garvevel.mobile.model.ViewMode
import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.model.mydoc.DirectoryListingFolder
import be.garvevel.mobile.modules.DeskViews
import be.garvevel.mobile.modules.mydoc.directorylisting.DirectoryListingActivity
import be.garvevel.mobile.modules.mydoc.picker.MyDocPickerActivity
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** My documents jobs: browsing one's folders and opening a file; picking a file for another module. */
@RunWith(RobolectricTestRunner::class)
class MyDocJobsTest {
    private val platform = TestPlatform()

    @Before
    @After
    fun forgetFileRoots() = DeskViews.forgetFileProviderRoots()

    @After
    fun stopServer() = platform.close()

    @Test
    fun browseAFolderAndOpenAFile() {
        platform.signIn("teacher", "teacher-pass")
        // as the drawer opens the module on a phone: the user's root folder as a list
        val root = Intent(RuntimeEnvironment.getApplication(), DirectoryListingActivity::class.java)
            .putExtra("PARAM_MY_DOC_PAYLOAD", Payload<DirectoryListingFolder>(FolderType.USER, null, ViewMode.LIST))
        val listing = Robolectric.buildActivity(DirectoryListingActivity::class.java, root).setup().get()
        DeskViews.waitForText(listing.window.decorView, "Class list.txt")
        DeskViews.tap(listing.window.decorView, "Lessons")
        val folder = Robolectric.buildActivity(DirectoryListingActivity::class.java, DeskViews.nextScreen(listing)).setup().get()
        DeskViews.waitForText(folder.window.decorView, "Worksheet 1.txt")
        DeskViews.tap(folder.window.decorView, "Worksheet 1.txt")
        // the file is downloaded and handed to a viewer
        val view = DeskViews.nextScreen(folder)
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("Exercise 1: add 2 and 3.\n", folder.contentResolver.openInputStream(view.data!!)!!.reader().readText())
    }

    @Test
    fun pickAFile() {
        platform.signIn("teacher", "teacher-pass")
        val picker = Robolectric.buildActivity(MyDocPickerActivity::class.java, MyDocPickerActivity.newIntentForPicking(RuntimeEnvironment.getApplication()))
            .setup().get()
        DeskViews.waitForText(picker.window.decorView, "Lessons")
        DeskViews.tap(picker.window.decorView, "Lessons")
        DeskViews.waitForText(picker.window.decorView, "Worksheet 1.txt")
        DeskViews.tap(picker.window.decorView, "Worksheet 1.txt")
        assertEquals(MyDocPickerActivity.RESULT_FILE_PICKED, shadowOf(picker).resultCode)
        val picked = shadowOf(picker).resultIntent.getSerializableExtra(DirectoryListingFile.TAG) as DirectoryListingFile
        assertEquals("md-f1", picked.id)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun trustStandIn() = DeskViews.trustStandIn()
    }
}
