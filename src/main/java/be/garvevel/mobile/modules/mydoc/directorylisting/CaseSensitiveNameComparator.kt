/*
 * Orders items by name with String's natural ordering through compareValues, so uppercase letters,
 * having lower char codes, precede every lowercase letter.
 */
package be.garvevel.mobile.modules.mydoc.directorylisting

import be.garvevel.mobile.model.mydoc.DirectoryListingItem

/**
 * Compares names case-sensitively, so "Zeta" sorts before "alpha".
 */
class CaseSensitiveNameComparator : Comparator<DirectoryListingItem> {

    override fun compare(a: DirectoryListingItem, b: DirectoryListingItem): Int {
        return compareValues(a.name, b.name)
    }
}
