/*
 * Turns a day picked in the date picker into a Date at 12:00 in the device's time zone and opens
 * ReservationNewActivity with it, using the owning fragment's context.
 */
package be.garvevel.mobile.modules.reservation

import be.garvevel.widget.datepicker.DatePickerCalendar
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date

class ReservationDateListener constructor(
    private val fragment: ReservationMainFragment
) : DatePickerCalendar.Listener {

    override fun onDatePicked(date: LocalDate) {
        var dateWithSpecificTime = date.atTime(LocalTime.of(12, 0)).atZone(ZoneId.systemDefault()).toInstant()
        ReservationNewActivity.startInputDate(fragment.requireContext(), Date.from(dateWithSpecificTime))
    }
}
