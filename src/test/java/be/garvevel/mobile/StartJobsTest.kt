/*
 * Drives the app's start path under Robolectric against a seeded school server that each test
 * starts for itself. The paths covered are signing in through the add-account and login screens,
 * the terms-of-use step, the drawer menu, token expiry and revocation, PIN codes, the mail and
 * profile prompts, notification settings, the dashboard badge and the web entries. Each screen is
 * built from the intent the screen before it started. Every wait goes through
 * TestPlatform.waitFor, which runs the main looper until a condition gives a value or 20 seconds
 * pass. The @BeforeClass hook builds and closes one platform before any test runs.
 */
package be.garvevel.mobile

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.fcm.SmScFirebaseMessagingService
import be.garvevel.mobile.modules.DeskViews
import be.garvevel.mobile.modules.account.AddAccountActivity
import be.garvevel.mobile.modules.account.ui.AccountsActivity
import be.garvevel.mobile.modules.account.ui.NotificationSettingsActivity
import be.garvevel.mobile.modules.account.ui.NotificationSettingsModuleActivity
import be.garvevel.mobile.modules.account.ui.NotificationSettingsWhenActivity
import be.garvevel.mobile.modules.account.ui.NotificationSettingsWhenFragment
import be.garvevel.mobile.modules.account.ui.form.AccountFormActivity
import be.garvevel.mobile.modules.eula.EulaActivity
import be.garvevel.mobile.modules.dashboard.changesequence.ChangeDashboardSequenceActivity
import be.garvevel.mobile.modules.home.HomeDetailsActivity
import be.garvevel.mobile.modules.messages.ui.MessagesFragment
import be.garvevel.mobile.modules.news.ui.NewsPagerListFragment
import be.garvevel.mobile.modules.versionwarning.VersionWarningActivity
import be.garvevel.mobile.network.CurrentUserTokenHandler
import okhttp3.CertificatePinner
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The program's main screen, EULA and accounts (area start), as a user meets them. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own seeded state and
     * its own server.
     */
    private val platform = TestPlatform()

    /**
     * Runs after every test, including failing ones, so no server outlives its test.
     */
    @After
    fun stopServer() = platform.close()

    /**
     * Collects the text of every TextView under the view, depth first, including views that are
     * not shown; other view types add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Signs in as the teacher user and requires sign-in to lead straight to the main screen, with
     * no terms-of-use step in between, before creating that screen.
     */
    private fun mainScreen(): NavigationDrawerActivity {
        val intent = platform.signIn("teacher", "teacher-pass")
        assertEquals(NavigationDrawerActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(NavigationDrawerActivity::class.java, intent).setup().get()
    }

    /**
     * Looked up through the app component on each call rather than kept by the test, so the
     * asserts read the user as it stands after the app's calls.
     */
    private fun user() = Application.getInstance().appComponent.userManager().loggedInUser

    @Test
    fun theMainScreenShowsTheMenuTheServerSent() {
        val menu = mainScreen().findViewById<RecyclerView>(R.id.menu_list)
        // The waitFor call returns null until "Planner" is among the rows, which means the
        // server's menu has been bound before the full list is checked.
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
        // Rows appear only after the drawer's list has laid them out, so this retries until a row
        // whose texts include "Messages" exists, then taps it.
        TestPlatform.waitFor { (0 until menu.childCount).map { menu.getChildAt(it) }.firstOrNull { "Messages" in texts(it) } }
            .performClick()
        // The module opens once the drawer has slid shut (the frames a device draws move it).
        val shown = TestPlatform.waitFor {
            // The drawer's slide is advanced by hand on each round; without this the drawer never
            // closes under the test and the module is never opened.
            main.mDrawerLayout!!.computeScroll()
            // The safe cast gives null while the container holds no MessagesFragment, which keeps
            // waitFor looping.
            main.supportFragmentManager.findFragmentById(R.id.container) as? MessagesFragment
        }
        // The opened fragment carries the menu title under "module_title" in its arguments.
        assertEquals("Messages", shown.arguments!!.getString("module_title"))
    }

    @Test
    fun aPupilAcceptsTheEulaAndReachesTheMainScreen() {
        // This user has not yet accepted the terms, so signing in ends on the EULA screen rather
        // than on the main screen.
        val next = platform.signIn("pupil", "pupil-pass")
        assertEquals(EulaActivity::class.java.name, next.component!!.className)
        val eula = Robolectric.buildActivity(EulaActivity::class.java, next).setup().get()
        eula.findViewById<Button>(R.id.btn_accept).performClick()
        // The accept button opens a confirmation dialog; button1 is the positive button of an
        // Android alert dialog.
        ShadowDialog.getLatestDialog().findViewById<Button>(android.R.id.button1).performClick()
        // Stays null until the app has recorded the acceptance and started the next screen.
        val main = TestPlatform.waitFor { shadowOf(eula).nextStartedActivity }
        assertEquals(NavigationDrawerActivity::class.java.name, main.component!!.className)
        // Accepted on the platform: the next sign-in goes straight to the main screen.
        assertEquals(NavigationDrawerActivity::class.java.name, platform.startFromLauncher().component!!.className)
    }

    @Test
    fun anAccountWhoseTokensTheServerRevokedIsListedToSignInAgain() {
        platform.signIn("teacher", "teacher-pass")
        // Changes the server's state directly, so both the access and the refresh token of the
        // demo teacher stop working.
        platform.state.revokeTokens("demo", "teacher")
        // The refresh is refused too: the app drops the tokens and lists the stored account (its "Logged out" screen may start first).
        val next = next(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), AccountsActivity::class.java)
        // By the time next() has returned, the splash has already met the refused refresh, so both
        // stored tokens must be null.
        assertNull(user().accessToken)
        assertNull(user().refreshToken)
        val accounts = Robolectric.buildActivity(AccountsActivity::class.java, next).setup().get()
        val list = accounts.findViewById<RecyclerView>(R.id.accounts_list)
        // The stored account stays listed by name even though it has no tokens.
        TestPlatform.waitFor { texts(list).takeIf { "Tess Teacher" in it } }
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheCallSucceeds() {
        platform.signIn("teacher", "teacher-pass")
        val expired = user().accessToken
        // Only the server's view of the token changes; the app still holds the same string.
        platform.state.expireAccessToken(expired)
        // The launcher's account call gets 401 INVALID_TOKEN; with new tokens it goes through to the main screen.
        assertEquals(NavigationDrawerActivity::class.java.name, platform.startFromLauncher().component!!.className)
        // The launcher's call refreshed the tokens, so the access token read before the expiry no
        // longer matches.
        assertNotEquals(expired, user().accessToken)
    }

    @Test
    fun theAppsTwoClientsRefreshWithTheSameRefreshToken() {
        platform.signIn("teacher", "teacher-pass")
        // Each HTTP client's authenticator has its own handler; met at once by the expired token, both read the stored refresh token.
        val app = Application.getInstance()
        // Builds two handlers the way the app builds its clients, each with a fresh logging
        // interceptor and the default certificate pinner, and takes each one's refresh call.
        val refreshes = List(2) { CurrentUserTokenHandler(HttpLoggingInterceptor(), CertificatePinner.DEFAULT, app, app.appComponent.userManager(), null).refreshTokenCall() }
        // Both calls run one after the other with the same stored refresh token, and both must
        // succeed.
        refreshes.forEach { assertTrue(it.execute().isSuccessful) }
    }

    @Test
    fun anUnknownPlatformShowsTheInvalidIconAndAKnownOneTheValidIcon() {
        // No account is signed in yet, so the launcher's next intent is used as the intent that
        // starts the add-account screen.
        val addAccount = Robolectric.buildActivity(AddAccountActivity::class.java, platform.startFromLauncher()).setup().get()
        val name = addAccount.findViewById<EditText>(R.id.add_account_domein)
        val icon = addAccount.findViewById<ImageView>(R.id.domain_check_icon)
        // Each pair is a typed platform name and the icon resource expected for it. "demo" is the
        // seeded platform; "nowhere" is not.
        for ((platformName, shown) in listOf("nowhere" to R.drawable.start_platform_invalid, "demo" to R.drawable.start_platform_valid)) {
            name.setText(platformName)
            // The icon counts only when it is shown and its drawable was loaded from the expected
            // resource id.
            TestPlatform.waitFor { icon.takeIf { it.isShown && shadowOf(it.drawable).createdFromResId == shown } }
        }
    }

    /**
     * The 3000dp-high window lets lists lay out all their rows, so the texts the test taps are on
     * screen without scrolling.
     */
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun aPinSetOnTheAccountIsAskedAtTheNextStart() {
        val accounts = fromDrawer(mainScreen(), "Manage accounts", AccountsActivity::class.java)
        DeskViews.tap(accounts.window.decorView, "Tess Teacher")
        // The tap searches from the window's root view, because the "Set a PIN code" option
        // appears outside the view that was matched.
        DeskViews.tap(DeskViews.waitForText(accounts.window.decorView, "Set a PIN code").rootView, "Set a PIN code")
        // Setting a PIN takes two dialog steps: choosing four digits, then entering the same
        // digits again to confirm.
        val create = DeskViews.dialogWithText("Choose a PIN code of 4 digits.")
        create.findViewById<EditText>(R.id.et_pin_input).setText("2468")
        DeskViews.tap(create, "Continue")
        DeskViews.waitForText(create, "Enter your PIN code.")
        create.findViewById<EditText>(R.id.et_pin_input).setText("2468")
        DeskViews.tap(create, "OK")
        // a change to 1357 that the user leaves at its confirmation (back) keeps 2468
        DeskViews.tap(DeskViews.waitForText(accounts.window.decorView, "Set a PIN code").rootView, "Set a PIN code")
        val change = DeskViews.dialogWithText("Choose a PIN code of 4 digits.")
        change.findViewById<EditText>(R.id.et_pin_input).setText("1357")
        DeskViews.tap(change, "Continue")
        DeskViews.waitForText(change, "Enter your PIN code.")
        // Leaving the confirmation with back must not store the new PIN, so the later start still
        // expects 2468.
        ShadowDialog.getLatestDialog().onBackPressed()

        // the next start asks for it: a wrong PIN is refused, the right one opens the main screen
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // A splash started while a PIN is set shows the PIN dialog before any other screen.
        val confirm = DeskViews.dialogWithText("Enter your PIN code.")
        confirm.findViewById<EditText>(R.id.et_pin_input).setText("1357")
        DeskViews.tap(confirm, "OK")
        // A wrong PIN leaves the same dialog open with an error text, so the second try goes into
        // the same field.
        DeskViews.waitForText(confirm, "Wrong PIN code, try again.")
        confirm.findViewById<EditText>(R.id.et_pin_input).setText("2468")
        DeskViews.tap(confirm, "OK")
        assertEquals(NavigationDrawerActivity::class.java.name, DeskViews.nextScreen(splash).component!!.className)
    }

    @Test
    fun anAddressThePlatformNoLongerTrustsIsSentAgainFromThePopup() {
        platform.signIn("teacher", "teacher-pass")
        // Marks the teacher's mail address as bounced on the server, which makes the next main
        // screen show the resend popup.
        platform.state.bounceMailAddress("demo", "teacher")
        // The main screen is built from the launcher's intent without checking which class that
        // intent names.
        Robolectric.buildActivity(NavigationDrawerActivity::class.java, platform.startFromLauncher()).setup()
        val popup = DeskViews.dialogWithText("Send confirmation mail")
        popup.findViewById<EditText>(R.id.editTextMailAddress).setText("tess.t@demo.example")
        DeskViews.tap(popup, "Send confirmation mail")
        DeskViews.dialogWithText("A confirmation mail was sent to tess.t@demo.example.")
        // the platform keeps it: the next start brings the confirmed address
        platform.startFromLauncher()
        // The email and its valid flag come from the platform at the next start, not from what the
        // popup typed locally.
        assertEquals("tess.t@demo.example", user().email)
        assertTrue(user().isMailAddressValid)
    }

    @Test
    fun theDirectorCompletesTheProfileThePlatformAsksFor() {
        // Signs in as the director, whom the seeded platform asks for more profile data.
        val main = platform.mainScreen("director", "director-pass")
        DeskViews.tap(DeskViews.dialogWithText("Complete your profile"), "OK")
        val form = Robolectric.buildActivity(AccountFormActivity::class.java, next(main, AccountFormActivity::class.java)).setup().get()
        // The test treats the first shown empty field on the form as the one to fill.
        val phone = TestPlatform.waitFor { views(form.window.decorView).filterIsInstance<EditText>().firstOrNull { it.isShown && it.text.isEmpty() } }
        phone.setText("0470 12 34 56")
        DeskViews.tap(form.window.decorView, "Save")
        // takeIf turns false into null, so this waits until the form is finishing.
        TestPlatform.waitFor { form.isFinishing.takeIf { it } }
        // kept on the platform: at the next start it no longer asks
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Waits until the user loaded at the new start no longer asks for input.
        TestPlatform.waitFor { user().takeIf { !it.isAskUserInput } }
    }

    @Test
    fun theDirectorIsWarnedOfAnOlderVersionAndSeesTheNewsInfoBar() {
        // The news module opens from the drawer, and its info bar text comes from the server.
        val main = platform.openFromMenu("director", "director-pass", "News", NewsPagerListFragment::class.java)
        DeskViews.waitForText(main.window.decorView, "The news archive moves on Friday.")
        // The version warning is a separate screen that the main screen starts, found among the
        // screens it opened.
        val warning = Robolectric.buildActivity(VersionWarningActivity::class.java, next(main, VersionWarningActivity::class.java)).setup().get()
        DeskViews.waitForText(warning.window.decorView, "A newer version of the app is available.")
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun theHoursAndModuleNotificationsAreKeptOnThePlatform() {
        // Covers two settings: the hours screen, which sends a start time, and the per-module
        // screen, which sends push switches; each is checked by reopening it from the same intent.
        val main = mainScreen()
        val settings = fromDrawer(main, "Notifications", NotificationSettingsActivity::class.java)
        DeskViews.tap(settings.window.decorView, "When")
        val whenIntent = DeskViews.nextScreen(settings)
        var hours = Robolectric.buildActivity(NotificationSettingsWhenActivity::class.java, whenIntent).setup().get()
        val loaded = hours.supportFragmentManager.fragments.filterIsInstance<NotificationSettingsWhenFragment>().first()
        // Reading the fragment's state throws until it is set, and runCatching turns that into
        // null so waitFor keeps trying.
        TestPlatform.waitFor { runCatching { loaded.state }.getOrNull() }
        DeskViews.tap(hours.window.decorView, "The whole day")
        DeskViews.tap(DeskViews.waitForText(hours.window.decorView, "08:00"), "08:00")
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(7, 30) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The time picker set 7:30, and the row now shows it in HH:mm form.
        DeskViews.waitForText(hours.window.decorView, "07:30")
        // opened again once the platform holds it, the screen shows what the platform kept
        TestPlatform.waitFor { platform.state.userList("demo", "teacher", "notifyActions").firstOrNull { it["extra"]?.asJsonObject?.get("startTime")?.asString == "07:30" } }
        // A new activity from the same intent has to load the time from the server, not from the
        // first activity.
        hours = Robolectric.buildActivity(NotificationSettingsWhenActivity::class.java, whenIntent).setup().get()
        DeskViews.waitForText(hours.window.decorView, "07:30")

        DeskViews.tap(settings.window.decorView, "Per module")
        val moduleIntent = DeskViews.nextScreen(settings)
        var modules = Robolectric.buildActivity(NotificationSettingsModuleActivity::class.java, moduleIntent).setup().get()
        DeskViews.waitForText(modules.window.decorView, "A lesson is changed")
        // Taps the second "Push" switch on the screen.
        pushSwitch(modules, 1).performClick()
        // Waits until the server's agenda event record, read as JSON text, holds a value of 1.
        TestPlatform.waitFor { platform.state.userList("demo", "teacher", "notifyEvents").first { it["module"].asString == "agenda" }
            .toString().takeIf { "\"value\":1" in it } }
        modules = Robolectric.buildActivity(NotificationSettingsModuleActivity::class.java, moduleIntent).setup().get()
        DeskViews.waitForText(modules.window.decorView, "A lesson is changed")
        // After reopening, the first two push switches must both be on, including the first one,
        // which the test never tapped.
        assertEquals(listOf(true, true), (0..1).map { pushSwitch(modules, it).isChecked })
    }

    @Test
    fun theDashboardsMessagesBadgeFollowsReadingAndItsOrderScreenSaysWhatItIsFor() {
        val main = platform.mainScreen("pupil", "pupil-pass")
        // The badge is looked up nullably because it may not be inflated yet; it must be shown
        // with a count of 1.
        TestPlatform.waitFor { main.findViewById<TextView?>(R.id.cart_badge)?.takeIf { it.isShown && it.text == "1" } }
        DeskViews.tap(DeskViews.waitForText(main.window.decorView, "Trip to the museum").rootView, "Trip to the museum")
        val detail = Robolectric.buildActivity(HomeDetailsActivity::class.java, next(main, HomeDetailsActivity::class.java)).setup().get()
        DeskViews.waitForText(detail.window.decorView, "Trip to the museum")
        // read: the message detail tells the dashboard, which asks the platform for the count again
        TestPlatform.waitFor { main.findViewById<TextView>(R.id.cart_badge).takeIf { !it.isShown || it.text == "0" } }

        // Opens the options menu item that leads to the dashboard order screen.
        shadowOf(main).clickMenuItem(R.id.change_dashboard_sequence)
        val order = Robolectric.buildActivity(ChangeDashboardSequenceActivity::class.java, next(main, ChangeDashboardSequenceActivity::class.java)).setup().get()
        // The order screen's action bar title is what tells the user what the screen is for.
        assertEquals("Change the order", order.supportActionBar!!.title)
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun theBrowserEntryOpensThePlatformSignedIn() {
        val main = platform.mainScreen("director", "director-pass")
        // the app adds the entry itself: the menu lists it once
        val menu = TestPlatform.waitFor { texts(main.findViewById<RecyclerView>(R.id.menu_list)).takeIf { "Browser" in it } }
        // The app adds this entry itself; a count of exactly 1 means the server's menu does not
        // add it a second time.
        assertEquals(1, menu.count { it == "Browser" })
        platform.tapInMenu(main, "Browser")
        // the platform's sign-in page with a one-time key as the password (opened through its one-time sign-in too)
        val browser = Uri.parse(browsed(main).getQueryParameter("redirect"))
        // The redirect parameter of the opened page names the platform's login path.
        assertEquals("/auth/login", browser.path)
        // The one-time key must be non-empty and made only of word characters and hyphens.
        assertTrue(browser.getQueryParameter("password")!!.matches(Regex("[\\w-]+")))
    }

    @Test
    fun theIntrolutionEntryOpensItsPageSignedIn() {
        val main = platform.mainScreen("director", "director-pass")
        platform.tapInMenu(main, "Introlution")
        // Introlution's page, reached through the platform's one-time sign-in
        val introlution = Uri.parse(browsed(main).getQueryParameter("redirect"))
        // The redirect target is the module's page path on the platform.
        assertEquals("/introlution/", introlution.path)
        // The page is reached with a non-empty key query parameter.
        assertTrue(introlution.getQueryParameter("key")!!.isNotEmpty())
    }

    @Test
    fun pushMessagesReachTheAppsMessagingService() {
        val app = RuntimeEnvironment.getApplication()
        // Asks the package manager which of the app's own services handle the messaging-event
        // action.
        val services = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        // Exactly one service must answer, and it must be the app's messaging service.
        assertEquals(listOf(SmScFirebaseMessagingService::class.java.name), services.map { it.serviceInfo.name })
    }

    /** The [n]th "Push" switch of the per-module screen. */
    private fun pushSwitch(screen: android.app.Activity, n: Int) =
        views(screen.window.decorView).filterIsInstance<SwitchCompat>().filter { it.text == "Push" }[n]

    /**
     * Lists the view first and then its subtree, depth first, so the shown order follows the
     * layout.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The next screen of type [type] that [from] opened (others it opened before are passed over). */
    private fun next(from: android.app.Activity, type: Class<*>): Intent = TestPlatform.waitFor {
        (from as? NavigationDrawerActivity)?.mDrawerLayout?.computeScroll()
        // nextStartedActivity removes each intent it returns and gives null when none is left,
        // which ends the sequence; intents of other classes are used up and passed over.
        generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
    }

    /** Taps the row [title] of the main screen's drawer; the screen it opens once the drawer has slid shut. */
    private fun <A : android.app.Activity> fromDrawer(main: NavigationDrawerActivity, title: String, type: Class<A>): A {
        // Opens the drawer and taps the entry; the wait in next() also slides the drawer shut.
        platform.tapInMenu(main, title)
        // The new activity is built from the matching intent, as the system would start it.
        return Robolectric.buildActivity(type, next(main, type)).setup().get()
    }

    /** The web page [main] opens next in the browser, once the drawer has slid shut. */
    private fun browsed(main: NavigationDrawerActivity): Uri = try {
        // Each round advances the drawer and drains started intents until one with the VIEW action
        // appears; the page is that intent's data URI.
        TestPlatform.waitFor {
            main.mDrawerLayout!!.computeScroll()
            generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }?.data
        }
    } catch (e: AssertionError) {
        // A timeout is rethrown with the texts of the last dialog, which is where the app explains
        // why no page opened.
        throw AssertionError("no page opened; last dialog: ${ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) }}")
    }

    /**
     * The hook runs once before any test in the class, before each test's own platform field is
     * made.
     */
    companion object {
        /** The app builds its first HTTP clients as it starts, before a test's platform exists: trust the stand-in from the start. */
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() = TestPlatform().close()
    }
}
