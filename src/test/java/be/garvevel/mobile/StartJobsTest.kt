package be.garvevel.mobile

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.modules.account.ui.AccountsActivity
import be.garvevel.mobile.modules.eula.EulaActivity
import be.garvevel.mobile.modules.messages.ui.MessagesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The program's main screen, EULA and accounts (area start), as a user meets them. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun mainScreen(): NavigationDrawerActivity {
        val intent = platform.signIn("teacher", "teacher-pass")
        assertEquals(NavigationDrawerActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(NavigationDrawerActivity::class.java, intent).setup().get()
    }

    private fun user() = Application.getInstance().appComponent.userManager().loggedInUser

    @Test
    fun theMainScreenShowsTheMenuTheServerSent() {
        val menu = mainScreen().findViewById<RecyclerView>(R.id.menu_list)
        val shown = TestPlatform.waitFor { texts(menu).takeIf { "Planner" in it } }
        // The teacher's account and seeded modules, rows of the drawer's menu (the first ones fit on screen).
        assertTrue(shown.toString(), shown.containsAll(listOf("Tess Teacher", "Home", "Messages", "Planner", "Agenda", "Gradebook")))
    }

    @Test
    fun choosingAModuleInTheMenuOpensIt() {
        val main = mainScreen()
        val menu = main.findViewById<RecyclerView>(R.id.menu_list)
        // The user opens the drawer with the toolbar's button and taps "Messages".
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        TestPlatform.waitFor { (0 until menu.childCount).map { menu.getChildAt(it) }.firstOrNull { "Messages" in texts(it) } }
            .performClick()
        // The module opens once the drawer has slid shut (the frames a device draws move it).
        val shown = TestPlatform.waitFor {
            main.mDrawerLayout!!.computeScroll()
            main.supportFragmentManager.findFragmentById(R.id.container) as? MessagesFragment
        }
        assertEquals("Messages", shown.arguments!!.getString("module_title"))
    }

    @Test
    fun aPupilAcceptsTheEulaAndReachesTheMainScreen() {
        val next = platform.signIn("pupil", "pupil-pass")
        assertEquals(EulaActivity::class.java.name, next.component!!.className)
        val eula = Robolectric.buildActivity(EulaActivity::class.java, next).setup().get()
        eula.findViewById<Button>(R.id.btn_accept).performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(android.R.id.button1).performClick()
        val main = TestPlatform.waitFor { shadowOf(eula).nextStartedActivity }
        assertEquals(NavigationDrawerActivity::class.java.name, main.component!!.className)
        // Accepted on the platform: the next sign-in goes straight to the main screen.
        assertEquals(NavigationDrawerActivity::class.java.name, platform.startFromLauncher().component!!.className)
    }

    @Test
    fun anAccountWhoseTokensTheServerRevokedIsListedToSignInAgain() {
        platform.signIn("teacher", "teacher-pass")
        platform.state.revokeTokens("demo", "teacher")
        // The refresh is refused too: the app drops the tokens and lists the stored account.
        val next = platform.startFromLauncher()
        assertEquals(AccountsActivity::class.java.name, next.component!!.className)
        val accounts = Robolectric.buildActivity(AccountsActivity::class.java, next).setup().get()
        val list = accounts.findViewById<RecyclerView>(R.id.accounts_list)
        TestPlatform.waitFor { texts(list).takeIf { "Tess Teacher" in it } }
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheCallSucceeds() {
        platform.signIn("teacher", "teacher-pass")
        val expired = user().accessToken
        platform.state.expireAccessToken(expired)
        // The launcher's account call gets 401 INVALID_TOKEN; with new tokens it goes through to the main screen.
        assertEquals(NavigationDrawerActivity::class.java.name, platform.startFromLauncher().component!!.className)
        assertNotEquals(expired, user().accessToken)
    }

    companion object {
        /** The app builds its first HTTP clients as it starts, before a test's platform exists: trust the stand-in from the start. */
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() = TestPlatform().close()
    }
}
