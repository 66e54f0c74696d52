/*
 * Opens the screen for creating reservations on one chosen day. startInputDate puts the day into
 * the launch intent under "DATE". onCreate reads it back, titles the toolbar with the day
 * formatted in the user's locale, and shows a ReservationNewFragment built for that day.
 */
package be.garvevel.mobile.modules.reservation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import be.garvevel.mobile.R
import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.common.LanguageUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

@AndroidEntryPoint
class ReservationNewActivity : Hilt_ReservationNewActivity() {
    override fun getLayoutId(): Int = R.layout.activity_navigation_master

    override fun infoBarModule(): String = "Reservation"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When restartingAfterProcessDeath is set, the method returns here and skips the toolbar
        // and fragment setup below.
        if (restartingAfterProcessDeath) return

        setSupportActionBar(actionBarToolbar)
        setDefaultUpNavigation(false)

        intent.extras?.also { extras ->
            val selectedDate = extras.getSerializable("DATE") as Date
            actionBarToolbar.title = DateFormatters.EEEEdMMMMyyyy(LanguageUtils.getLocale(this)).format(selectedDate)
            setMasterFragment(ReservationNewFragment.newInstance(selectedDate), false, false)
        }
    }

    companion object {
        /** Opens the new-reservation screen for the given day. */
        fun startInputDate(context: Context, date: Date) {
            context.startActivity(Intent(context, ReservationNewActivity::class.java).putExtra("DATE", date))
        }
    }
}
