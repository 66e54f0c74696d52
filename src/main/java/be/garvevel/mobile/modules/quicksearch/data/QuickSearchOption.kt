/*
 * Names one search option and whether it starts out selected.
 */
package be.garvevel.mobile.modules.quicksearch.data

data class QuickSearchOption(
    val id: String,
    val isDefaultSelected: Boolean,
)
