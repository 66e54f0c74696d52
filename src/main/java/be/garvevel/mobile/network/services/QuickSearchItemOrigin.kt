/*
 * Holds a name, user identifier and picture URL, all non-null strings.
 */
package be.garvevel.mobile.network.services

data class QuickSearchItemOrigin(
    val name: String,
    val userIdentifier: String,
    val userPictureUrl: String,
)
