/*
 * Wraps a QuickSearchItem as an adapter entry with selection and divider flags, and hand-writes
 * value equality over all three fields because it is a plain class rather than a data class.
 */
package be.garvevel.mobile.modules.quicksearch

import be.garvevel.mobile.modules.quicksearch.data.QuickSearchItem

class StartViewItem(val searchItem: QuickSearchItem, val isSelected: Boolean, var showDivider: Boolean) : QuickSearchAdapterItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StartViewItem) return false

        if (searchItem != other.searchItem) return false
        if (isSelected != other.isSelected) return false
        if (showDivider != other.showDivider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = searchItem.hashCode()
        // Each boolean is folded in as 1 or 0 after the running hash is multiplied by 31, so equal
        // items always hash alike.
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + (if (showDivider) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "StartViewItem(searchItem=$searchItem, isSelected=$isSelected, showDivider=$showDivider)"
    }
}
