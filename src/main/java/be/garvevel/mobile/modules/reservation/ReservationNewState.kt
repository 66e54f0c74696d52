/*
 * Pairs the hours and items loaded together for one day's reservation screen.
 */
package be.garvevel.mobile.modules.reservation

import be.garvevel.mobile.modules.reservation.models.Hour
import be.garvevel.mobile.modules.reservation.models.Item

data class ReservationNewState(
    val hours: List<Hour>,
    val items: List<Item>,
)
