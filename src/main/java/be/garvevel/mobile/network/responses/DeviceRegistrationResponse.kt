/*
 * Pairs an identifier string with the AccountInfo of the registered account.
 */
package be.garvevel.mobile.network.responses

data class DeviceRegistrationResponse(
    val identifier: String,
    val accountInfo: AccountInfo
)
