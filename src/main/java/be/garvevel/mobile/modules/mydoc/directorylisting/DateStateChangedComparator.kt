/*
 * Orders items by their dateStateChanged value with compareValues, which uses that type's natural
 * ordering, earlier value first.
 */
package be.garvevel.mobile.modules.mydoc.directorylisting

import be.garvevel.mobile.model.mydoc.DirectoryListingItem

/**
 * Ascending by dateStateChanged, oldest first.
 */
class DateStateChangedComparator : Comparator<DirectoryListingItem> {

    override fun compare(a: DirectoryListingItem, b: DirectoryListingItem): Int {
        return compareValues(a.dateStateChanged, b.dateStateChanged)
    }
}
