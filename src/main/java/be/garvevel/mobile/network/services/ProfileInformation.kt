/*
 * Plain value pairing a title string with a content string.
 */
package be.garvevel.mobile.network.services

data class ProfileInformation(
    val title: String,
    val content: String,
)
