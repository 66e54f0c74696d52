/*
 * Immutable value holding one user's identifier, picture URL, name and nameReverse.
 */
package be.garvevel.mobile.modules.planner.data

data class ConfigUser(
    val userIdentifier: String,
    val userPictureUrl: String,
    val name: String,
    val nameReverse: String
)
