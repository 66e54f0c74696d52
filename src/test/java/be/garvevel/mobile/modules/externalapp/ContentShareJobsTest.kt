package be.garvevel.mobile.modules.externalapp

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import be.garvevel.mobile.R
import be.garvevel.mobile.SplashActivity
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.modules.DeskViews
import be.garvevel.mobile.modules.externalapp.activities.ContentShareActivity
import be.garvevel.mobile.modules.externalapp.helpers.ContentShareHelper
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Sharing a file from another app into the app: into my documents. */
@RunWith(RobolectricTestRunner::class)
class ContentShareJobsTest {
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    @Test
    fun shareAFileIntoMyDocuments() {
        platform.signIn("teacher", "teacher-pass")
        val app = RuntimeEnvironment.getApplication()
        val shared = File(app.cacheDir, "notes.txt").apply { writeText("Bring a calculator.") }
        // another app shares the file: the launcher keeps it
        val send = Intent(Intent.ACTION_SEND).setClass(app, SplashActivity::class.java)
            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared))
        send.clipData = ClipData.newRawUri("notes.txt", Uri.fromFile(shared))
        Robolectric.buildActivity(SplashActivity::class.java, send).setup()
        assertEquals("notes.txt", ContentShareHelper.name)
        // the main screen, on resume, opens the share screen
        val share = Robolectric.buildActivity(ContentShareActivity::class.java).setup().get()
        DeskViews.tap(share.window.decorView, share.getString(R.string.content_share_mydoc))
        DeskViews.waitForText(share.window.decorView, "Lessons")
        shadowOf(share).clickMenuItem(R.id.action_menu_add_file_from_external_app)
        val file = waitFor { platform.server.state.list("demo", "myDocFiles").firstOrNull { it["name"].asString == "notes.txt" } }
        assertEquals(null, file["parentId"]?.takeIf { !it.isJsonNull })
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun trustStandIn() = DeskViews.trustStandIn()
    }
}
