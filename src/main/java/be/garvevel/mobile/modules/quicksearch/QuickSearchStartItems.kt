/*
 * Flattens the quick-search state into adapter rows in a fixed order. Each section goes through
 * one local helper, so headers, sorting, selection flags and dividers are handled the same way
 * everywhere.
 */
package be.garvevel.mobile.modules.quicksearch

import android.content.Context
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchItem

/**
 * Rows of the start view: the current selection (multi-select only), then the server's suggestions
 * and the user's favourites, each under its header and sorted by sortField. Items in the selection
 * are flagged as selected wherever they appear; the last row of a section has no divider. Empty
 * sections are left out.
 */
fun QuickSearchUiState.getStartItems(context: Context, config: QuickSearchConfig): List<QuickSearchAdapterItem> {
    val items = mutableListOf<QuickSearchAdapterItem>()

    // A local function, so it can append to items and read selection from the receiver.
    fun section(title: Int, list: List<QuickSearchItem>) {
        // No header appears for a section with no items.
        if (list.isEmpty()) return
        items += QuickSearchStartViewHeader(context.getString(title))
        // Selection is matched by identifier, not by object. With selection [A] and favourites [A,
        // B], A's favourite row is flagged selected and B's is not. Only the last row of the
        // sorted section loses its divider.
        items += list.sortedBy { it.sortField }
            .map { item -> StartViewItem(item, selection.any { it.identifier == item.identifier }, true) }
            .apply { lastOrNull()?.showDivider = false }
    }

    // Single-select mode never shows a selection section.
    if (config.multiSelect) {
        section(R.string.quickSearch_header_selection, selection)
    }
    // Until a start result arrives, only the selection section can appear.
    startResult?.let { start ->
        section(R.string.quickSearch_header_suggestions, start.suggestions)
        section(R.string.quickSearch_header_favourites, start.favourites)
    }
    return items
}
