/*
 * Holds what a quick-search start call returns: item lists plus the available search options.
 */
package be.garvevel.mobile.modules.quicksearch.data

data class QuickSearchStart(
    val selection: List<QuickSearchItem>,
    val suggestions: List<QuickSearchItem>,
    val favourites: List<QuickSearchItem>,
    val searchOptions: List<QuickSearchOption>,
)
