/*
 * Request body bundling an access token, device identifiers, the app version and the pincode
 * setting.
 */
package be.garvevel.mobile.network.interfaces.retrofit

data class DeviceRegistrationBody(
    val accessToken: String,
    val deviceType: String,
    val deviceTitle: String,
    val uniqueDeviceId: String,
    val deviceId: String,
    val appVersion: String,
    val pincodeEnabled: Boolean
)
