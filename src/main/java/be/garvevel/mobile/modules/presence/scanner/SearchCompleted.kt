/*
 * One-off event carrying the users found by a presence search.
 */
package be.garvevel.mobile.modules.presence.scanner

data class SearchCompleted(
	val searchResults: List<PresenceSearchUser>
) : ScannerSingleEvent()
