/*
 * Opens the next screen and finds and taps views by the text they contain, for the job tests, with
 * every wait going through TestPlatform.waitFor. open takes the next intent the source activity
 * started and fails at once if that intent names another class. find reruns findIn against a fresh
 * root on each round, since the root is given as a function. clickRow climbs from the found text
 * to its list row and clicks it the way that list would.
 */
package be.garvevel.mobile.modules

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Test helper for the job tests: opens the screens the app starts next, and finds and taps what the user sees. */
object CommsScreens {
    /** The screen an activity or fragment started next, created and shown as the system would. */
    fun <A : Activity> open(type: Class<A>, from: Activity): A {
        val intent: Intent = waitFor { shadowOf(from).nextStartedActivity }
        // Fails at once when the started intent names another class; the wait does not skip past
        // it.
        check(intent.component!!.className == type.name) { "opened ${intent.component!!.className}, not ${type.name}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The first shown view whose text contains [text], once the app shows it. */
    fun find(root: () -> View, text: String): TextView = try {
        waitFor { findIn(root(), text) }
    } catch (e: AssertionError) {
        // On timeout, reports the texts that are shown so the failure shows what the screen held
        // instead.
        throw AssertionError("\"$text\" not shown; the screen shows ${texts(root())}")
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view hides its whole subtree, so nothing under it is collected.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun findIn(view: View, text: String): TextView? {
        // Matches a shown TextView whose text contains the given text, not only one that equals
        // it; the search is depth first, so the first match in layout order wins.
        if (view is TextView && view.isShown && view.text.contains(text)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findIn(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Waits for the latest dialog, and only once it is showing.
     */
    fun shownDialog(): android.app.Dialog = waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    /** Answers the dialog the app shows with its positive button (yes, ok). */
    fun confirm() {
        (shownDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Clicks the list row (or its item view) that shows [text]. */
    fun clickRow(root: () -> View, text: String) {
        var row: View = find(root, text)
        // Climbs from the text to the child of the nearest list view or RecyclerView, which is the
        // row; with no such list, the climb stops at the view that has no View as its parent.
        while (row.parent is View && !(row.parent is android.widget.AdapterView<*> || row.parent is androidx.recyclerview.widget.RecyclerView)) {
            row = row.parent as View
        }
        when (val list = row.parent) {
            is android.widget.AdapterView<*> -> list.performItemClick(row, list.getPositionForView(row), list.getItemIdAtPosition(list.getPositionForView(row)))
            else -> row.performClick()
        }
    }
}
