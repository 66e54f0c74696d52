/*
 * Robolectric test of the user card. It signs in as the pupil and waits for the name and this
 * morning's presence line among the card's texts. It then checks the QR image has a drawable and
 * that clicking it targets QrCodeActivity. Finally it runs that activity from the captured intent
 * and checks it shows the code and loads the Lottie composition.
 */
package be.garvevel.mobile.modules.usercard

import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.modules.DeskViews
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** User card job: the signed-in pupil's card with today's presence and its QR code, and the code full screen. */
@RunWith(RobolectricTestRunner::class)
// tall enough for the whole menu
@Config(qualifiers = "w400dp-h3000dp")
class UserCardJobsTest {
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    @Test
    fun showMyCardWithItsQrCode() {
        val main = platform.openFromMenu("pupil", "pupil-pass", "User card", UserCardFragment::class.java)
        val card = main.window.decorView
        DeskViews.waitForText(card, "Pim Pupil")
        // the presence registered this morning, with its time
        waitFor { DeskViews.texts(card).firstOrNull { it.startsWith("Registered Present on ") && it.endsWith(" at 08:31 by Tess Teacher") } }
        val qr = main.findViewById<ImageView>(R.id.imgQr)
        assertNotNull(qr.drawable)
        qr.performClick()
        // nextScreen gives the intent the click started, and its component names the target class.
        val next = DeskViews.nextScreen(main)
        assertEquals(QrCodeActivity::class.java.name, next.component!!.className)
        // Robolectric only records a started activity, so the test builds QrCodeActivity from that
        // intent and setup drives it to resumed.
        val full = Robolectric.buildActivity(QrCodeActivity::class.java, next).setup().get()
        assertNotNull(full.findViewById<ImageView>(R.id.imgQr).drawable)
        // the scan animation over the code
        waitFor { full.findViewById<LottieAnimationView>(R.id.lottieAnimationView).composition }
    }

    companion object {
        /**
         * Static for BeforeClass, so the setup runs once before any test in the class.
         */
        @JvmStatic
        @BeforeClass
        fun trustStandIn() = TestPlatform.trustTheStandIn()
    }
}
