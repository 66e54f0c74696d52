package be.garvevel.mobile.modules.results

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import android.widget.ImageButton
import be.garvevel.mobile.NavigationDrawerActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.modules.eula.EulaActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import schoolserver.SchoolServer
import schoolserver.SchoolState
import java.io.File

/**
 * Test host for the home dashboard's widgets: a Hilt activity showing the one fragment the dashboard's pager
 * builds for a page; and the pupil's steps to a screen (the main screen's menu for a module).
 */
class ModuleHost : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val components by lazy { ActivityComponentManager(this) }
    override fun generatedComponent(): Any = components.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
    }

    fun show(fragment: Fragment) = supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()

    companion object {
        /** The app's HTTP clients are made with the Application, before a test's TestPlatform: trust the stand-in first. */
        fun trustStandIn() = SchoolServer(0, File("target/school-server").apply { mkdirs() }, SchoolState.seeded()).run {
            useFromThisJvm()
            close()
        }

        /** Signs the seeded pupil in (accepting the terms of use, asked on first sign-in); the main screen's intent. */
        private fun signInPupil(platform: TestPlatform): Intent {
            // FileProvider keeps its roots in a static cache: the last test's app folders, in this shared sandbox
            FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
            val eula = Robolectric.buildActivity(EulaActivity::class.java, platform.signIn("pupil", "pupil-pass")).setup().get()
            eula.findViewById<View>(R.id.btn_accept).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            return waitFor { shadowOf(eula).nextStartedActivity }
        }

        /** The pupil signs in and shows one of the dashboard's widgets. */
        fun openAsPupil(platform: TestPlatform, widget: Fragment): ModuleHost {
            signInPupil(platform)
            return Robolectric.buildActivity(ModuleHost::class.java).setup().get().apply { show(widget) }
        }

        /** The pupil signs in, opens the main screen's menu with the toolbar's button and taps a module; the main screen once the module shows. */
        fun openFromMenu(platform: TestPlatform, title: String, module: Class<out Fragment>): NavigationDrawerActivity =
            platform.openFromMenu("pupil", "pupil-pass", title, module)

        fun <T : Activity> open(type: Class<T>, intent: Intent): T {
            assertEquals(type.name, intent.component!!.className)
            return Robolectric.buildActivity(type, intent).setup().get()
        }

        fun textView(host: Activity, text: String): TextView? =
            all(host.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text && it.isShown }

        fun texts(host: Activity) = all(host.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

        /** The list row (RecyclerView item) a view sits in. */
        fun rowOf(view: View): View = if (view.parent is RecyclerView) view else rowOf(view.parent as View)

        private fun all(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
    }
}
