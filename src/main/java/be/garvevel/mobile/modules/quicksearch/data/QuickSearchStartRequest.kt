/*
 * Holds four string lists that together make up one quick-search start request.
 */
package be.garvevel.mobile.modules.quicksearch.data

data class QuickSearchStartRequest(
    val groups: List<String>,
    val users: List<String>,
    val userRoles: List<String>,
    val courseIds: List<String>
)
