/*
 * One booking within an Hour, whose usedcapacity adds up into Hour.totalReservationCapacity.
 */
package be.garvevel.mobile.modules.reservation.models

data class HourReservation(
    val usedcapacity: Int,
    val user: String,
    val comment: String?
)
