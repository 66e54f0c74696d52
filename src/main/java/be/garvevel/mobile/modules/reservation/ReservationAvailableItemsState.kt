/*
 * Holds the hour slots and items that one emission gives the list.
 */
package be.garvevel.mobile.modules.reservation

import be.garvevel.mobile.modules.reservation.models.Hour
import be.garvevel.mobile.modules.reservation.models.Item

data class ReservationAvailableItemsState(
    val hours: List<Hour>,
    val items: List<Item>,
)
