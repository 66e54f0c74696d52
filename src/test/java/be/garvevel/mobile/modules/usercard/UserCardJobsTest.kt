package be.garvevel.mobile.modules.usercard

import android.widget.ImageView
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.modules.DeskHost
import be.garvevel.mobile.modules.DeskViews
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** User card job: the signed-in user's card with its QR code, and the code full screen. */
@RunWith(RobolectricTestRunner::class)
class UserCardJobsTest {
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    @Test
    fun showMyCardWithItsQrCode() {
        platform.signIn("teacher", "teacher-pass")
        val host = DeskHost.show(UserCardFragment())
        DeskViews.waitForText(host.window.decorView, "Tess Teacher")
        val qr = host.findViewById<ImageView>(R.id.imgQr)
        assertNotNull(qr.drawable)
        qr.performClick()
        val full = DeskViews.nextScreen(host)
        assertEquals(QrCodeActivity::class.java.name, full.component!!.className)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun trustStandIn() = DeskViews.trustStandIn()
    }
}
