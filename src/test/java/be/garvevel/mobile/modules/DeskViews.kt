/*
 * Reads and taps what a screen shows, for the desk modules' job tests. views flattens a view tree
 * in pre-order, and texts, withText and the waits build on it. The waiting helpers rerun through
 * TestPlatform.waitFor and, on a timeout, rethrow with the texts shown by the screen and by the
 * latest dialog. tap climbs from the matched view to the nearest one that takes a tap. Popups and
 * the FileProvider cache are reached through reflection on private fields.
 */
package be.garvevel.mobile.modules

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.core.ui.SMSCListItemView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** Test helper for the desk modules' job tests: what a screen shows, and tapping what shows a text. */
object DeskViews {
    /** The texts of the shown TextViews under [root]. */
    fun texts(root: View, shownOnly: Boolean = true): List<String> = views(root).filterIsInstance<TextView>()
        .filter { !shownOnly || it.isShown }.map { it.text.toString() }

    /** The shown view under [root] whose text is [text], or null. */
    fun withText(root: View, text: String, shownOnly: Boolean = true): TextView? =
        views(root).filterIsInstance<TextView>().firstOrNull { (!shownOnly || it.isShown) && it.text.toString() == text }

    /** Waits until [root] shows [text]; failing, tells what it and the last dialog show. */
    fun waitForText(root: View, text: String): TextView = try {
        // Matches only the exact text, among shown views.
        TestPlatform.waitFor { withText(root, text) }
    } catch (e: AssertionError) {
        // The latest dialog's texts are added, since a dialog is often what hides the expected
        // text.
        val dialog = ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) }
        throw AssertionError("no \"$text\" in ${texts(root)}; last dialog: $dialog")
    }

    /** Waits until a shown dialog shows [text]; that dialog's view. */
    fun dialogWithText(text: String): View = try {
        // Matches hidden views too, and takes the newest showing dialog that holds the text.
        TestPlatform.waitFor { ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.lastOrNull { withText(it, text, false) != null } }
    } catch (e: AssertionError) {
        throw AssertionError("no dialog shows \"$text\": ${ShadowDialog.getShownDialogs().map { d -> d.window?.decorView?.let { texts(it, false) } }}")
    }

    /** Taps what shows [text] as a user does: the nearest view that takes taps, or its list row. */
    fun tap(root: View, text: String) {
        // The climb starts at the exact-text match; the order of the checks below makes a view's
        // own click listener win over its row.
        var view: View = withText(root, text) ?: throw AssertionError("no \"$text\" in ${texts(root)}")
        while (true) {
            val parent = view.parent
            when {
                // The let turns each click's Boolean into Unit for the function's return.
                view.hasOnClickListeners() -> return view.performClick().let { }
                // A plain list is sent an item click with the row's position and an id of 0.
                parent is AdapterView<*> -> return parent.performItemClick(view, parent.getPositionForView(view), 0L).let { }
                // A RecyclerView row has no item click of its own, so the row view itself is
                // clicked.
                parent is RecyclerView -> return view.performClick().let { }
                parent is View -> view = parent
                else -> throw AssertionError("nothing takes a tap on \"$text\"")
            }
        }
    }

    /** Waits for the screen [activity] opens next; failing, tells what it and the last dialog show. */
    fun nextScreen(activity: Activity): Intent = try {
        // Uses up the next started intent, whatever class it names.
        TestPlatform.waitFor { shadowOf(activity).nextStartedActivity }
    } catch (e: AssertionError) {
        val dialog = ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it, false) }
        throw AssertionError("no screen opened from ${texts(activity.window.decorView)}; last dialog: $dialog")
    }

    /**
     * FileProvider keeps the roots it read in a static map, which outlives a test under Robolectric while each test
     * has directories of its own: a test that opens files forgets them before and after.
     */
    fun forgetFileProviderRoots() = FileProvider::class.java.getDeclaredField("sCache").run {
        // The field is private, so it has to be made accessible before the map can be read and
        // cleared.
        isAccessible = true
        (get(null) as MutableMap<*, *>).clear()
    }

    /** Taps the options button of the list row that shows [text]; the menu that pops up. */
    fun openRowMenu(root: View, text: String): View {
        // Walks up from the text to the enclosing SMSCListItemView; this throws when the text is
        // not inside one.
        val row = generateSequence<View>(waitForText(root, text)) { it.parent as? View }.first { it is SMSCListItemView } as SMSCListItemView
        // Tapping the row's options button pops up its menu in a separate popup window.
        row.optionsMenu.performClick()
        return shownPopup()
    }

    /** The popup window (a row's menu) shown last: the window manager's newest popup view. */
    @Suppress("UNCHECKED_CAST")
    fun shownPopup(): View = TestPlatform.waitFor {
        // WindowManagerGlobal is not public API; its mViews list holds the root view of each
        // window that is added.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val windows = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
        // Takes the newest shown popup decor view, and only once it shows some text, so that a
        // popup not yet laid out is not returned.
        windows.lastOrNull { it.javaClass.name.endsWith("PopupDecorView") && it.isShown }?.takeIf { texts(it).isNotEmpty() }
    }

    /** The weekday that the month calendar under [root] names over the cell of [day], a day of the month it shows. */
    fun weekdayOver(root: View, day: LocalDate): String {
        // Finds the day cells that show the day's number.
        val cells = views(root).filter { it.id == R.id.dayLayout && withText(it, "${day.dayOfMonth}") != null }
        // A month grid can show the same number twice. Days after the 15th take the last match and
        // earlier days the first; for example, the 30th takes the later of two 30s.
        val cell = if (day.dayOfMonth > 15) cells.last() else cells.first()
        val week = cell.parent as ViewGroup
        // The weekday label sits at the same index in the legend row as the cell does in its week
        // row.
        return ((week.parent as View).findViewById<ViewGroup>(R.id.legendLayout).getChildAt(week.indexOfChild(cell)) as TextView).text.toString()
    }

    /** [root] and every view under it. */
    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()
}
