/*
 * Wraps a single QuickSearchItemOrigin, with equality and copying from data class.
 */
package be.garvevel.mobile.network.services

data class QuickSearchItem(
    val origin: QuickSearchItemOrigin,
)
