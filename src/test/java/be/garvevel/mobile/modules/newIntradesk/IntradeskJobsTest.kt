package be.garvevel.mobile.modules.newIntradesk

import android.content.Intent
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.model.FolderType
import be.garvevel.mobile.model.Payload
import be.garvevel.mobile.model.ViewMode
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskItem
import be.garvevel.mobile.modules.DeskViews
import be.garvevel.mobile.modules.newIntradesk.directorylisting.IntradeskActivity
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

/** Intradesk job: browsing the school's intranet down to a file and opening it. */
@RunWith(RobolectricTestRunner::class)
class IntradeskJobsTest {
    private val platform = TestPlatform()

    @Before
    @After
    fun forgetFileRoots() = DeskViews.forgetFileProviderRoots()

    @After
    fun stopServer() = platform.close()

    private fun open(intent: Intent): IntradeskActivity =
        Robolectric.buildActivity(IntradeskActivity::class.java, intent).setup().get()

    @Test
    fun browseTheIntranetAndOpenAFile() {
        platform.signIn("teacher", "teacher-pass")
        // as the drawer opens the module on a phone: the root as a list
        val root = open(Intent(RuntimeEnvironment.getApplication(), IntradeskActivity::class.java)
            .putExtra(IntradeskActivity.PARAM_INTRADESK_PAYLOAD, Payload<NewIntradeskItem>(FolderType.USER, null, ViewMode.LIST)))
        DeskViews.waitForText(root.window.decorView, "Demo School")
        DeskViews.tap(root.window.decorView, "Demo School")
        val school = open(DeskViews.nextScreen(root))
        DeskViews.waitForText(school.window.decorView, "School website")
        DeskViews.tap(school.window.decorView, "School rules")
        val folder = open(DeskViews.nextScreen(school))
        DeskViews.waitForText(folder.window.decorView, "Rules 2026.txt")
        DeskViews.tap(folder.window.decorView, "Rules 2026.txt")
        val view = DeskViews.nextScreen(folder)
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("1. Be on time.\n2. Be friendly.\n", folder.contentResolver.openInputStream(view.data!!)!!.reader().readText())
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun trustStandIn() = DeskViews.trustStandIn()
    }
}
