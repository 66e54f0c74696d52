/*
 * Holds a device's title, identifier, app version and whether its pincode is enabled.
 */
package be.garvevel.mobile.network.interfaces.retrofit

data class DeviceUpdateBody(
    val deviceTitle: String,
    val deviceId: String,
    val appVersion: String,
    val pincodeEnabled: Boolean,
)
