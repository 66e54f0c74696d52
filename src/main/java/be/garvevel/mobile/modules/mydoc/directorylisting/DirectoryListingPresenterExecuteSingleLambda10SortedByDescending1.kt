/*
 * Orders items by type in descending order by comparing b with a. Equal types compare as zero.
 */
package be.garvevel.mobile.modules.mydoc.directorylisting

import be.garvevel.mobile.model.mydoc.DirectoryListingItem

class DirectoryListingPresenterExecuteSingleLambda10SortedByDescending1 : Comparator<DirectoryListingItem> {

    override fun compare(a: DirectoryListingItem, b: DirectoryListingItem): Int {
        return compareValues(b.type, a.type)
    }
}
