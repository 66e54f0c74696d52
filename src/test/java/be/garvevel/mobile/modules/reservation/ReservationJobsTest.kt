package be.garvevel.mobile.modules.reservation

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.TestPlatform.Companion.waitFor
import be.garvevel.mobile.modules.DeskViews
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date

/** Reservation job: booking an item for a lesson hour of a day. */
@RunWith(RobolectricTestRunner::class)
class ReservationJobsTest {
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    /** The new-reservation screen for a day, as the date picker of the reservation module opens it (the day at noon). */
    private fun openNewReservation(day: LocalDate): ReservationNewActivity {
        platform.signIn("teacher", "teacher-pass")
        val date = Date.from(day.atTime(LocalTime.NOON).atZone(ZoneId.systemDefault()).toInstant())
        val intent = Intent(RuntimeEnvironment.getApplication(), ReservationNewActivity::class.java).putExtra("DATE", date)
        return Robolectric.buildActivity(ReservationNewActivity::class.java, intent).setup().get()
    }

    /** The hour buttons of the row that shows [item]. */
    private fun hours(activity: ReservationNewActivity, item: String): LinearLayout {
        var row = DeskViews.waitForText(activity.window.decorView, item) as View
        while (row.findViewById<View>(R.id.reservation_hours) == null) row = row.parent as View
        return row.findViewById(R.id.reservation_hours)
    }

    @Test
    fun reserveAnItemForAnHour() {
        val day = LocalDate.now().plusDays(2)
        val activity = openNewReservation(day)
        hours(activity, "Beamer cart").getChildAt(0).performClick()
        shadowOf(activity).clickMenuItem(R.id.action_menu_add)
        val comment = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(Looper.getMainLooper()).idle()
        comment.findViewById<EditText>(R.id.reservation_comment)!!.setText("Math test")
        comment.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val booking = waitFor { platform.server.state.list("demo", "reservations").singleOrNull() }
        DeskViews.dialogWithText(activity.getString(R.string.saved_reservation))
        assertEquals(listOf("1_1", day.toString(), "1", "Math test"),
            listOf("item", "date", "hourID", "comment").map { booking[it].asString })
    }

    @Test
    fun aReservationNeedsAnHour() {
        val activity = openNewReservation(LocalDate.now().plusDays(2))
        DeskViews.waitForText(activity.window.decorView, "Beamer cart")
        shadowOf(activity).clickMenuItem(R.id.action_menu_add)
        DeskViews.dialogWithText(activity.getString(R.string.RESERVATIONS_FORM_VALIDATION_HOURS_REQUIRED))
        assertEquals(emptyList<Any>(), platform.server.state.list("demo", "reservations"))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun trustStandIn() = DeskViews.trustStandIn()
    }
}
