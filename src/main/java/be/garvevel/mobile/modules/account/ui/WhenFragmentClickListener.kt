/*
 * Routes clicks on the notification-hours screen by a numeric id. 0 closes the screen as the
 * toolbar does, and 1 toggles the fragment's whole-day switch. 2 opens a 24-hour picker set to the
 * start time, and any other id opens one set to the end time. Picker ids 1 and 0 tell
 * WhenFragmentTimeSetListener which time to change.
 */
package be.garvevel.mobile.modules.account.ui

import android.app.TimePickerDialog
import android.view.View

import be.garvevel.mobile.Application

class WhenFragmentClickListener(private val fragment: NotificationSettingsWhenFragment, private val classId: Int) : View.OnClickListener {
	override fun onClick(view: View) {
		when (classId) {
			0 -> {
				if (Application.getInstance().isWide) {
					fragment.dismiss()
				} else {
					fragment.activity?.finish()
				}
			}
			1 -> {
				fragment.wholeDay.isChecked = !fragment.wholeDay.isChecked
			}
			2 -> {
				// The picker reads fragment.state, so the settings must have loaded before it
				// opens.
				val mTimePicker = TimePickerDialog(fragment.activity, WhenFragmentTimeSetListener(fragment, 1), fragment.state.startTimeHours, fragment.state.startTimeMinutes, true)
				mTimePicker.show()
			}
			else -> {
				val mTimePicker = TimePickerDialog(fragment.activity, WhenFragmentTimeSetListener(fragment, 0), fragment.state.endTimeHours, fragment.state.endTimeMinutes, true)
				mTimePicker.show()
			}
		}
	}
}
