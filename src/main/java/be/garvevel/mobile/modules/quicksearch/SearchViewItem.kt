/*
 * An adapter row that pairs a search item with its selection flag and a mutable divider flag.
 */
package be.garvevel.mobile.modules.quicksearch

import be.garvevel.mobile.modules.quicksearch.data.QuickSearchItem

data class SearchViewItem(
    val searchItem: QuickSearchItem,
    val isSelected: Boolean,
    var showDivider: Boolean
) : QuickSearchAdapterItem()
