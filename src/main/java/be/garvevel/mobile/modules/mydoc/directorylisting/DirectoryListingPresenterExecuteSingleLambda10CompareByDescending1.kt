/*
 * Orders two items by dateRecentAction with b and a swapped, which puts the newest first. Both
 * must be DirectoryListingFile, or the casts throw.
 */
package be.garvevel.mobile.modules.mydoc.directorylisting

import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.model.mydoc.DirectoryListingItem

class DirectoryListingPresenterExecuteSingleLambda10CompareByDescending1 : Comparator<DirectoryListingItem> {

    override fun compare(a: DirectoryListingItem, b: DirectoryListingItem): Int {
        return compareValues(
            (b as DirectoryListingFile).dateRecentAction,
            (a as DirectoryListingFile).dateRecentAction
        )
    }
}
