/*
 * Helpers for the results tests that act as the pupil, all in a companion so they are called
 * without an instance. They reach a screen either from the main screen's menu or from a page of
 * the Home dashboard's pager. They also open the activity an intent names and search a screen's
 * shown TextViews. All of these walk the view tree depth-first, parent before children, so the
 * first match is the one highest and earliest on screen. rowOf climbs from a view to its list row.
 */
package be.garvevel.mobile.modules.results

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.modules.dashboard.DashboardFragment
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric

/** The pupil's steps to a screen (the main screen's menu for a module, its Home dashboard for a widget), and what a screen shows. */
class ModuleHost {
    companion object {
        /** The pupil signs in, opens the main screen's menu with the toolbar's button and taps a module; the main screen once the module shows. */
        fun openFromMenu(platform: TestPlatform, title: String, module: Class<out Fragment>): NavigationDrawerActivity =
            platform.openFromMenu("pupil", "pupil-pass", title, module)

        /** The pupil signs in on the main screen's Home dashboard and swipes its pager to the page of [widget]'s type. */
        fun openDashboardPage(platform: TestPlatform, widget: Class<out Fragment>): NavigationDrawerActivity {
            val main = platform.mainScreen("pupil", "pupil-pass")
            // The dashboard is awaited until it is the fragment in the main screen's container.
            val dashboard = waitFor { main.supportFragmentManager.findFragmentById(R.id.container) as? DashboardFragment }
            val pager = dashboard.requireView().findViewById<ViewPager>(R.id.view_pager)
            val adapter = waitFor { pager.adapter as FragmentStatePagerAdapter? }
            // The first page whose item is of the widget's type is made current; if no page
            // matches, first throws NoSuchElementException.
            pager.currentItem = (0 until adapter.count).first { widget.isInstance(adapter.getItem(it)) }
            return main
        }

        fun <T : Activity> open(type: Class<T>, intent: Intent): T {
            // The test fails here if the intent names another activity than the one asked for.
            assertEquals(type.name, intent.component!!.className)
            // setup takes the activity through create, start and resume before it is returned.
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
