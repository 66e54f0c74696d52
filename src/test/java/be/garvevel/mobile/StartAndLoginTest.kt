/*
 * Robolectric tests that start the app from the launcher and sign in through TestPlatform,
 * checking which activity opens next.
 */
package be.garvevel.mobile

import be.garvevel.mobile.modules.DeskViews
import be.garvevel.mobile.modules.account.AddAccountActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The program's start and sign-in, from the launcher, against the stand-in school server. */
@RunWith(RobolectricTestRunner::class)
class StartAndLoginTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own platform.
     */
    private val platform = TestPlatform()

    /**
     * Runs after each test to close that test's platform.
     */
    @After
    fun stopServer() = platform.close()

    @Test
    fun withoutAnAccountTheSplashAsksForOne() {
        // startFromLauncher returns the next Intent; its target is compared by class name.
        assertEquals(AddAccountActivity::class.java.name, platform.startFromLauncher().component!!.className)
    }

    @Test
    fun signingInOnThePlatformLogsTheUserIn() {
        // The seeded teacher has accepted the EULA: signed in, the app opens its main screen.
        val next = platform.signIn("teacher", "teacher-pass")
        assertEquals(NavigationDrawerActivity::class.java.name, next.component!!.className)
        // Besides the intent, the user manager must hold a logged-in user.
        assertNotNull(Application.getInstance().appComponent.userManager().loggedInUser)
        // on its Home dashboard, the first page lists the unread messages
        val main = Robolectric.buildActivity(NavigationDrawerActivity::class.java, next).setup().get()
        DeskViews.waitForText(main.window.decorView, "Staff meeting moved")
    }

    companion object {
        /**
         * Runs once, before any test in the class.
         */
        @JvmStatic
        @BeforeClass
        fun trustStandIn() = TestPlatform.trustTheStandIn()
    }
}
