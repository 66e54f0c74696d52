/*
 * Holds the quick-search suggestion and favourite items that the fragment renders as pills.
 */
package be.garvevel.mobile.modules.planner

import be.garvevel.mobile.modules.quicksearch.data.QuickSearchItem

data class DatePickerQuickSearchUiState(
    val suggestions: List<QuickSearchItem>,
    val favourites: List<QuickSearchItem>
)
