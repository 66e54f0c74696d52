/*
 * Carries the search text as a single non-null string value.
 */
package be.garvevel.mobile.network.services

data class QuickSearchRequest(
    val searchString: String,
)
