/*
 * Sorts user items by name regardless of case, comparing lowercase() copies; "Doc" and "doc"
 * compare as equal (0).
 */
package be.garvevel.mobile.modules.mydoc.directorylisting

import be.garvevel.mobile.model.mydoc.DirectoryListingItem

/**
 * Case-insensitive ascending by lower-cased name, so "alpha" sorts before "Zeta".
 */
class UserItemsNameComparator : Comparator<DirectoryListingItem> {

    override fun compare(a: DirectoryListingItem, b: DirectoryListingItem): Int {
        return compareValues(a.name.lowercase(), b.name.lowercase())
    }
}
