/*
 * Robolectric tests of the reservation module, run as a teacher against the server that
 * TestPlatform runs. openNewReservation leads from the Reservation entry in the main screen's
 * menu, through the add button and the date picker, to the new-reservation activity. hours finds
 * the hour buttons of one item's row in that activity. The tests tap hours, confirm dialogs and
 * the add menu item, then check the server's "reservations" list for "demo". For a saved booking,
 * they also check the main screen's list. A fresh platform per test keeps that list empty at the
 * start of each test.
 */
package be.garvevel.mobile.modules.reservation

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.common.LanguageUtils
import be.garvevel.mobile.modules.DeskViews
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/** Reservation job: booking an item for a lesson hour of a day, which my reservations then show under its day. */
@RunWith(RobolectricTestRunner::class)
// tall enough for the whole menu
@Config(qualifiers = "w400dp-h3000dp")
class ReservationJobsTest {
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    /** The reservations from the main screen's menu; its add button and today picked in the date picker open the new-reservation screen. */
    private fun openNewReservation(): Pair<NavigationDrawerActivity, ReservationNewActivity> {
        val main = platform.openFromMenu("teacher", "teacher-pass", "Reservation", ReservationMainFragment::class.java)
        main.findViewById<View>(R.id.fab_add).performClick()
        // The day of the month as text, e.g. "7", is what the picker's cells show.
        val today = LocalDate.now().dayOfMonth.toString()
        // The takeIf keeps waitFor polling until the latest dialog's texts include today's number.
        val days = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { DeskViews.texts(it) }?.takeIf { today in it } }
        // the month's days, between the last days of the month before and the first of the month after
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        // The picker also shows the last days of the month before and the first days of the month
        // after, so a number can appear twice. On the 28th, a "28" from the month before may come
        // first, so the last match is taken. On the 3rd, a "3" from the month after may come
        // later, so the first match is taken.
        val index = if (LocalDate.now().dayOfMonth > 15) days.lastIndexOf(today) else days.indexOf(today)
        // The index found in the texts is used on the picker's shown TextViews.
        var day: View = DeskViews.views(picker).filterIsInstance<TextView>().filter { it.isShown }[index]
        // The day's text may not be clickable itself, so the walk climbs parents until it reaches
        // the view that holds the click listener.
        while (!day.hasOnClickListeners()) day = day.parent as View
        day.performClick()
        // Both screens are returned: callers need the main screen for its list and the
        // new-reservation activity for the booking.
        return main to Robolectric.buildActivity(ReservationNewActivity::class.java, DeskViews.nextScreen(main)).setup().get()
    }

    /** The hour buttons of the row that shows [item]. */
    private fun hours(activity: ReservationNewActivity, item: String): LinearLayout {
        // waitForText gives the item's label; the walk climbs until an ancestor contains the hours
        // layout, which is the item's row.
        var row = DeskViews.waitForText(activity.window.decorView, item) as View
        while (row.findViewById<View>(R.id.reservation_hours) == null) row = row.parent as View
        return row.findViewById(R.id.reservation_hours)
    }

    @Test
    fun reserveAnItemForAnHour() {
        val (main, activity) = openNewReservation()
        // an item out of order says so after its name
        DeskViews.waitForText(activity.window.decorView, "Sound set (out of order)")
        // The first child of the row's hours layout is the first hour button.
        hours(activity, "Beamer cart").getChildAt(0).performClick()
        shadowOf(activity).clickMenuItem(R.id.action_menu_add)
        // Pressing add with an hour chosen opens the comment dialog, taken as the latest dialog.
        val comment = ShadowDialog.getLatestDialog() as AlertDialog
        // Idling the main looper runs the dialog's pending work before its comment field is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        comment.findViewById<EditText>(R.id.reservation_comment)!!.setText("Math test")
        comment.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // singleOrNull gives null for zero or several reservations, so waitFor goes on only once
        // exactly one is stored.
        val booking = waitFor { platform.server.state.list("demo", "reservations").singleOrNull() }
        DeskViews.dialogWithText(activity.getString(R.string.saved_reservation))
        // The stored fields are read as strings: item "1_1", today's ISO date, hour "1" and the
        // typed comment.
        assertEquals(listOf("1_1", LocalDate.now().toString(), "1", "Math test"),
            listOf("item", "date", "hourID", "comment").map { booking[it].asString })
        // my reservations: the day, then what is booked on it
        val day = LocalDate.now().format(DateTimeFormatter.ofPattern("EEEE d MMMM yyyy", LanguageUtils.getLocale(main))).replaceFirstChar { it.uppercase() }
        val list = main.findViewById<View>(R.id.viewpager)
        waitFor { DeskViews.texts(list).takeIf { "Beamer cart" in it } }
        // The booked item must be the text right after its day's header.
        assertEquals(DeskViews.texts(list).indexOf(day) + 1, DeskViews.texts(list).indexOf("Beamer cart"))
    }

    @Test
    fun aReservationNeedsAnHour() {
        // No hour is chosen before add is pressed.
        val (_, activity) = openNewReservation()
        DeskViews.waitForText(activity.window.decorView, "Beamer cart")
        shadowOf(activity).clickMenuItem(R.id.action_menu_add)
        // The hours-required message must show in a dialog, and the server list must stay empty.
        DeskViews.dialogWithText(activity.getString(R.string.RESERVATIONS_FORM_VALIDATION_HOURS_REQUIRED))
        assertEquals(emptyList<Any>(), platform.server.state.list("demo", "reservations"))
    }

    @Test
    fun theDatePickerNamesTheWeekdayOverEachDay() {
        val main = platform.openFromMenu("teacher", "teacher-pass", "Reservation", ReservationMainFragment::class.java)
        main.findViewById<View>(R.id.fab_add).performClick()
        val today = LocalDate.now()
        val picker = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.takeIf { DeskViews.withText(it, "${today.dayOfMonth}") != null } }
        // As in the presence calendar, the label over today is the upper-cased short weekday name
        // in the default locale.
        assertEquals(today.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()).uppercase(Locale.getDefault()), DeskViews.weekdayOver(picker, today))
    }

    @Test
    fun theNumberOfPlacesTypedIsBooked() {
        val (_, activity) = openNewReservation()
        // An hour of "Laptop cart" opens a dialog asking for the number of places.
        hours(activity, "Laptop cart").getChildAt(0).performClick()
        // the user types 25 over the proposed 1, then selects it all and types 3 instead
        val places = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(Looper.getMainLooper()).idle()
        val field = places.findViewById<EditText>(R.id.capacity)!!
        field.setText("25")
        // Selecting all and replacing the selection copies typing over the selected text, so the
        // field ends as "3", not "253".
        field.selectAll()
        field.text.replace(field.selectionStart, field.selectionEnd, "3")
        places.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(activity).clickMenuItem(R.id.action_menu_add)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The stored capacity must be the number last typed, 3.
        assertEquals(3, waitFor { platform.server.state.list("demo", "reservations").singleOrNull() }["capacity"].asInt)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun trustStandIn() = TestPlatform.trustTheStandIn()
    }
}
