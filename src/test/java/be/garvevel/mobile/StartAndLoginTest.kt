package be.garvevel.mobile

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import be.garvevel.mobile.modules.account.AddAccountActivity
import be.garvevel.mobile.modules.account.LoginProcessActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schoolserver.SchoolServer
import schoolserver.SchoolState
import java.io.File

/** The program's start and sign-in, from the launcher, against the stand-in school server. */
@RunWith(RobolectricTestRunner::class)
class StartAndLoginTest {
    private lateinit var server: SchoolServer

    @Before
    fun startServer() {
        server = SchoolServer(0, File("target/school-server").apply { mkdirs() }, SchoolState.seeded())
        server.useFromThisJvm()
    }

    @After
    fun stopServer() = server.close()

    /** Runs the main looper until [next] gives something, for the app's background calls to return. */
    private fun <T> waitFor(next: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            next()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Starts the program from its launcher; without an account it asks for one. */
    private fun startFromLauncher(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return waitFor { shadowOf(splash).nextStartedActivity }
    }

    @Test
    fun withoutAnAccountTheSplashAsksForOne() {
        assertEquals(AddAccountActivity::class.java.name, startFromLauncher().component!!.className)
    }

    @Test
    fun signingInOnThePlatformLogsTheUserIn() {
        val addAccount = Robolectric.buildActivity(AddAccountActivity::class.java, startFromLauncher()).setup().get()
        val platform = addAccount.findViewById<EditText>(R.id.add_account_domein)
        platform.setText("demo")
        platform.onEditorAction(EditorInfo.IME_ACTION_GO)
        val login = waitFor { shadowOf(addAccount).nextStartedActivity }
        assertEquals(LoginProcessActivity::class.java.name, login.component!!.className)

        // The test is the browser: it signs in on the platform's page and gets the app's redirect.
        val loginUrl = login.getParcelableExtra<Uri>("url")!!
        val browser = OkHttpClient.Builder().followRedirects(false).build()
        val form = FormBody.Builder().apply {
            listOf("client_id", "response_type", "scope", "code_challenge_method", "code_challenge", "redirect_uri")
                .forEach { add(it, loginUrl.getQueryParameter(it) ?: "") }
            add("username", "teacher")
            add("password", "teacher-pass")
        }.build()
        val redirect = browser.newCall(Request.Builder().url(loginUrl.toString()).post(form).build()).execute()
            .use { it.header("Location") }!!

        val process = Robolectric.buildActivity(LoginProcessActivity::class.java, login).setup().get()
        val webView = process.findViewById<WebView>(R.id.web_view)
        @Suppress("DEPRECATION")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)

        // The seeded teacher has accepted the EULA: signed in, the app opens its main screen.
        val next = waitFor { shadowOf(process).nextStartedActivity }
        assertEquals(NavigationDrawerActivity::class.java.name, next.component!!.className)
        assertNotNull(Application.getInstance().appComponent.userManager().loggedInUser)
    }
}
