/*
 * Holds a user's identifying strings; only metadata is nullable, and every other field is
 * required.
 */
package be.garvevel.mobile.model.live

data class UserApiModel(
    val userIdentifier: String,
    val userPictureUrl: String,
    val name: String,
    val fullName: String,
    val metadata: String?,
)
