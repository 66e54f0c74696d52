/*
 * Holds one snapshot of the quick search screen: the view, optional start data and query, the
 * result and selection lists, and whether the list animates.
 */
package be.garvevel.mobile.modules.quicksearch

import be.garvevel.mobile.modules.quicksearch.data.QuickSearchItem
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchStart

data class QuickSearchUiState(
    val view: QuickSearchView,
    val startResult: QuickSearchStart?,
    val searchQuery: String?,
    val searchResult: List<QuickSearchItem>,
    val selection: List<QuickSearchItem>,
    val animateRecyclerView: Boolean,
)
