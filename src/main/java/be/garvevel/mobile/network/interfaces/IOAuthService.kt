/*
 * Declares the login steps as Rx Singles: checking a domain, starting OAuth, exchanging a code
 * plus push token for a User, and registering the device.
 */
package be.garvevel.mobile.network.interfaces

import be.garvevel.mobile.model.User
import be.garvevel.mobile.network.responses.DeviceRegistrationResponse

import io.reactivex.Single

interface IOAuthService{
    fun verifyPlatform(domain:String) : Single<Boolean>
    fun startOAuthFlow(domain:String) : Single<OAuthRequest>

    fun fetchUserForCode(code:String,pushToken:String) : Single<User>
    fun deviceRegistration(domain: String,accessToken:String,pushToken:String,appVersion : String,pincodeEnabled:Boolean) : Single<DeviceRegistrationResponse>
}
