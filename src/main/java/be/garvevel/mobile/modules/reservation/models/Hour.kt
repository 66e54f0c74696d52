/*
 * Holds one bookable time block from the service, with derived values for the capacity already
 * booked and the end time. Both are computed again on each access instead of being stored.
 */
package be.garvevel.mobile.modules.reservation.models

import java.util.Calendar

data class Hour(
    val hourID: Long,
    val startHour: String,
    val endHour: String,
    val title: String,
    val shortdesc: String,
    val reservations: List<HourReservation>?,
    val otherUser: String?,
    val comment: String?,
    val itemClass: String?,
    val usedcapacity: Int,
    val hourTitle: String?
) {

    val totalReservationCapacity: Int
        get() {
            // Sums usedcapacity over reservations and gives 0 when the list is null or empty, so
            // bookings of 2 and 3 give 5.
            var numberOfReservated = 0
            reservations?.forEach { reservation ->
                numberOfReservated += reservation.usedcapacity
            }
            return numberOfReservated
        }

    val endMillisSinceMidnight: Long
        get() {
            // endHour must have the form "H:mm" or "HH:mm", or the split indexing or toInt throws.
            val end = endHour.split(":")
            val endHour = end[0].toInt()
            val endMinute = end[1].toInt()
            Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, endHour)
                set(Calendar.MINUTE, endMinute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // For "14:30" this gives (60*14+30)*60*1000 = 52,200,000 ms.
            return (60 * endHour + endMinute) * 60L * 1000
        }
}
