/*
 * Chains a primary ordering with a name fallback. Example: wrapping DateStateChangedComparator,
 * two items with the same date fall back to lowercase names, so "Alpha" sorts before "beta".
 */
package be.garvevel.mobile.modules.mydoc.directorylisting

import be.garvevel.mobile.model.mydoc.DirectoryListingItem

/**
 * Wraps a primary comparator and breaks its ties by lower-cased name, ascending. A nonzero primary
 * result is always returned unchanged.
 */
class ThenByNameComparator(
    private val comparator: Comparator<DirectoryListingItem>
) : Comparator<DirectoryListingItem> {

    override fun compare(a: DirectoryListingItem, b: DirectoryListingItem): Int {
        val previousCompare = comparator.compare(a, b)
        return if (previousCompare != 0) previousCompare else compareValues(a.name.lowercase(), b.name.lowercase())
    }
}
