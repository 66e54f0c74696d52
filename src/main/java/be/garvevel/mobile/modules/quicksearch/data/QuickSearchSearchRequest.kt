/*
 * Carries the search text and optional key-value option maps for a search call.
 */
package be.garvevel.mobile.modules.quicksearch.data

data class QuickSearchSearchRequest(
    val searchString: String,
    val searchOptions: List<Map<String, String>>?,
)
