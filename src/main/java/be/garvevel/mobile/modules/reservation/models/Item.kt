/*
 * Models a reservable item whose hours carry used capacity per hour id. Capacity checks sum
 * usedcapacity over matching hours and compare the total with classcapacity. The icon resource
 * comes from details.iconNr when details exist, otherwise from the item's own iconNr.
 * DIFF_CALLBACK lets list diffing match items by id and compare contents through data-class
 * equality.
 */
package be.garvevel.mobile.modules.reservation.models

import androidx.recyclerview.widget.DiffUtil
import be.garvevel.mobile.utils.IconHelper

data class Item(
    val id: String,

    val label: String?,
    val header: Boolean?,

    val categoryID: Int,
    val classcapacity: Int,
    val deleted: Int,
    val description: String?,
    val icon: String?,
    val iconNr: Int,
    val itemID: Int,
    val name: String?,
    val status: String?,
    val untis: String?,
    val details: ItemDetails?,
    val hours: List<Hour>?,
    val ssID: Int,

    var selectedAll: Boolean = false
) {

    var newCapacity: Int = 0

    /**
     * Declared in the body, so it is left out of equals and never counts as a content change;
     * pendingHours() recreates it if null.
     */
    private var pendingHours: MutableList<Long>? = mutableListOf()

    val iconId: Int
        get() = if (details == null) {
            IconHelper.getReservationDrawableResourceId(iconNr)
        } else {
            IconHelper.getReservationDrawableResourceId(details.iconNr)
        }

    fun capacityAvailable(hourId: Long): Boolean {
        // Example: used capacities 2 and 3 for the hour with classcapacity 6 give 5 < 6, true; a
        // total of 6 gives false.
        return getTotalReservationCapacity(hourId) < classcapacity
    }

    fun getTotalReservationCapacity(hourId: Long): Int {
        // Yields 0 when hours is null or no hour matches.
        return hours?.filter { it.hourID == hourId }?.sumBy { it.usedcapacity } ?: 0
    }

    fun hasCapacity(): Boolean {
        return classcapacity > 0
    }

    fun pendingHours(): MutableList<Long> {
        if (pendingHours == null) {
            pendingHours = mutableListOf()
        }
        return pendingHours!!
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Item> = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(
                oldItem: Item,
                newItem: Item
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: Item,
                newItem: Item
            ): Boolean = oldItem == newItem
        }
    }
}
