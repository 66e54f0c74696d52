package be.garvevel.mobile.modules

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import schoolserver.SchoolServer
import schoolserver.SchoolState
import java.io.File

/**
 * Test helper for the communication modules' job tests: shows a module's screen in the main screen's
 * content pane (R.id.container of the drawer's layout, as the drawer does with the fragment its openModule
 * builds), opens the screens the app starts next, and finds what the user sees. The host gives Hilt's
 * fragments their component as the drawer (a Hilt activity) does.
 */
class ModuleHostActivity : BaseNavigationActivity(), GeneratedComponentManager<Any> {
    private val components by lazy { ActivityComponentManager(this) }
    override fun generatedComponent(): Any = components.generatedComponent()
    override fun infoBarModule(): String? = null
    override fun getLayoutId() = R.layout.activity_navigation_drawer
}

object CommsScreens {
    /**
     * Trusts the stand-in server before the app starts (call from @BeforeClass): the app's first TLS use
     * otherwise fixes the JVM's trust before TestPlatform names the stand-in's trust store.
     */
    fun trustTheStandIn() = SchoolServer(0, File("target/school-server").apply { mkdirs() }, SchoolState.seeded()).apply { useFromThisJvm() }.close()

    fun host(): ModuleHostActivity = Robolectric.buildActivity(ModuleHostActivity::class.java).setup().get()

    fun <F : Fragment> show(fragment: F): F {
        val host = host()
        host.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        waitFor { fragment.view }
        return fragment
    }

    /** The screen an activity or fragment started next, created and shown as the system would. */
    fun <A : Activity> open(type: Class<A>, from: Activity): A {
        val intent: Intent = waitFor { shadowOf(from).nextStartedActivity }
        check(intent.component!!.className == type.name) { "opened ${intent.component!!.className}, not ${type.name}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The first shown view whose text contains [text], once the app shows it. */
    fun find(root: () -> View, text: String): TextView = try {
        waitFor { findIn(root(), text) }
    } catch (e: AssertionError) {
        throw AssertionError("\"$text\" not shown; the screen shows ${texts(root())}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun findIn(view: View, text: String): TextView? {
        if (view is TextView && view.isShown && view.text.contains(text)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findIn(view.getChildAt(i), text)?.let { return it }
        return null
    }

    fun shownDialog(): android.app.Dialog = waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    /** Answers the dialog the app shows with its positive button (yes, ok). */
    fun confirm() {
        (shownDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Clicks the list row (or its item view) that shows [text]. */
    fun clickRow(root: () -> View, text: String) {
        var row: View = find(root, text)
        while (row.parent is View && !(row.parent is android.widget.AdapterView<*> || row.parent is androidx.recyclerview.widget.RecyclerView)) {
            row = row.parent as View
        }
        when (val list = row.parent) {
            is android.widget.AdapterView<*> -> list.performItemClick(row, list.getPositionForView(row), list.getItemIdAtPosition(list.getPositionForView(row)))
            else -> row.performClick()
        }
    }
}
