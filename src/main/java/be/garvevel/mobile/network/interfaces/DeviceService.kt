/*
 * One Rx call sends a user's push token, app version and pincode flag.
 */
package be.garvevel.mobile.network.interfaces

import be.garvevel.mobile.model.User

import io.reactivex.Single

interface DeviceService{
    fun deviceUpdate(user: User, pushToken: String, appVersion:String, pincodeEnabled: Boolean): Single<Unit>
}
