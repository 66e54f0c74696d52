/*
 * Pairs a numeric platform id with its name; SMSCPlatform uses a String id instead.
 */
package be.garvevel.mobile.model.live

data class OwnPlatformApiModel(
    val id: Int,
    val name: String,
)
