package be.garvevel.mobile

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.modules.eula.EulaActivity
import be.garvevel.mobile.modules.account.AddAccountActivity
import be.garvevel.mobile.modules.account.LoginProcessActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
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

    /**
     * Signs in (accepting the terms of use where the platform asks), opens the main screen's menu with the
     * toolbar's button and taps the module [title]; the main screen once that module's [module] fragment shows.
     */
    fun openFromMenu(username: String, password: String, title: String, module: Class<out Fragment>): NavigationDrawerActivity {
        val main = mainScreen(username, password)
        tapInMenu(main, title)
        // the module opens once the drawer has slid shut (the frames a device draws move it)
        waitFor { main.mDrawerLayout!!.computeScroll(); main.supportFragmentManager.findFragmentById(R.id.container)?.takeIf { module.isInstance(it) } }
        return main
    }

    /** Opens the main screen's menu with the toolbar's button and taps the entry [title]. */
    fun tapInMenu(main: NavigationDrawerActivity, title: String) {
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        val menu = main.findViewById<RecyclerView>(R.id.menu_list)
        // the list lays out the rows it shows: the user scrolls down to an entry further on
        waitFor { (0 until menu.childCount).map { menu.getChildAt(it) }.firstOrNull { row -> texts(row).any { it == title } } ?: null.also { menu.scrollBy(0, 200) } }
            .performClick()
    }

    /** Signs in (accepting the terms of use where the platform asks); the main screen, which opens on the Home dashboard. */
    fun mainScreen(username: String, password: String): NavigationDrawerActivity = mainScreenController(username, password).get()

    /** As [mainScreen], with the controller that pauses, stops and resumes the main screen as the user leaves and returns. */
    fun mainScreenController(username: String, password: String): ActivityController<NavigationDrawerActivity> {
        // FileProvider keeps its roots in a static cache: the last test's app folders, in this shared sandbox
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        var next = signIn(username, password)
        if (next.component!!.className == EulaActivity::class.java.name) {
            val eula = Robolectric.buildActivity(EulaActivity::class.java, next).setup().get()
            eula.findViewById<Button>(R.id.btn_accept).performClick()
            ShadowDialog.getLatestDialog().findViewById<Button>(android.R.id.button1).performClick()
            next = waitFor { shadowOf(eula).nextStartedActivity }
        }
        assertEquals(NavigationDrawerActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(NavigationDrawerActivity::class.java, next).setup()
    }

    companion object {
        /**
         * Trusts the stand-in server before the app starts (call from @BeforeClass): the app builds its HTTP
         * clients as it starts, which otherwise fixes the JVM's trust before a test's TestPlatform names its trust store.
         */
        fun trustTheStandIn() = TestPlatform().close()

        private fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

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
