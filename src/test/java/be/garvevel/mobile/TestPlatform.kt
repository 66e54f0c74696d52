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
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import schoolserver.SchoolServer
import schoolserver.SchoolState
import java.io.File

/** Test helper: the stand-in school server for one test, and signing in on it as a user does. */
class TestPlatform : AutoCloseable {
    val state: SchoolState = SchoolState.seeded()
    val server = SchoolServer(0, File("target/school-server").apply { mkdirs() }, state).also { it.useFromThisJvm() }

    override fun close() = server.close()

    /** Starts the program from its launcher; the screen it opens next. */
    fun startFromLauncher(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return waitFor { shadowOf(splash).nextStartedActivity }
    }

    /** Adds an account on platform `demo` through the app's own screens; the screen it opens after signing in. */
    fun signIn(username: String, password: String): Intent {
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
            add("username", username)
            add("password", password)
        }.build()
        val redirect = browser.newCall(Request.Builder().url(loginUrl.toString()).post(form).build()).execute()
            .use { it.header("Location") }!!

        val process = Robolectric.buildActivity(LoginProcessActivity::class.java, login).setup().get()
        val webView = process.findViewById<WebView>(R.id.web_view)
        @Suppress("DEPRECATION")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)
        return waitFor { shadowOf(process).nextStartedActivity }
    }

    companion object {
        /** Runs the main looper until [next] gives something, for the app's background calls to return. */
        fun <T> waitFor(next: () -> T?): T {
            val deadline = System.currentTimeMillis() + 20_000
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
                next()?.let { return it }
                Thread.sleep(20)
            }
            throw AssertionError("timed out")
        }
    }
}
