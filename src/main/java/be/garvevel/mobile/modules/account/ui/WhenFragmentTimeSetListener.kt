/*
 * Applies a time chosen in a picker to the fragment's hours state: id 0 replaces the end time and
 * any other id replaces the start time. Each change copies the state, saves it and then renders
 * it, so the screen shows the values just sent.
 */
package be.garvevel.mobile.modules.account.ui

import android.app.TimePickerDialog
import android.widget.TimePicker

class WhenFragmentTimeSetListener(private val fragment: NotificationSettingsWhenFragment, private val classId: Int) : TimePickerDialog.OnTimeSetListener {
	override fun onTimeSet(picker: TimePicker?, hourOfDay: Int, minute: Int) {
		when (classId) {
			0 -> {
				fragment.state = fragment.state.copy(endTimeHours = hourOfDay, endTimeMinutes = minute)

				// Save
				fragment.save(fragment.state)

				// Render
				fragment.render(fragment.state)
			}
			else -> {
				fragment.state = fragment.state.copy(startTimeHours = hourOfDay, startTimeMinutes = minute)

				// Save
				fragment.save(fragment.state)

				// Render
				fragment.render(fragment.state)
			}
		}
	}
}
