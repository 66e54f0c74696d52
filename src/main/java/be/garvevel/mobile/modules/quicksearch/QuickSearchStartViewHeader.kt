package be.garvevel.mobile.modules.quicksearch

/**
 * Section title of the start view (selection, suggestions, favourites).
 */
data class QuickSearchStartViewHeader(val title: String) : QuickSearchAdapterItem()
