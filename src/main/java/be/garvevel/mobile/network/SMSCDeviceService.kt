/*
 * Sends a device-update request for a given user. It packs the phone's model name, the push token
 * (used as the device id), the app version and a pincode flag into a DeviceUpdateBody. The body is
 * posted through a Retrofit device service built for that user by the HTTP client factory.
 */
package be.garvevel.mobile.network

import android.os.Build

import be.garvevel.mobile.model.User
import be.garvevel.mobile.network.interfaces.DeviceService
import be.garvevel.mobile.network.interfaces.HTTPClientFactory
import be.garvevel.mobile.network.interfaces.retrofit.DeviceUpdateBody

import io.reactivex.Single

class SMSCDeviceService internal constructor(
    private val httpClientFactory: HTTPClientFactory
) : DeviceService {
    override fun deviceUpdate(user: User, pushToken: String, appVersion: String, enabled: Boolean): Single<Unit> {
        val model = Build.MODEL
        // A fresh user-specific service is built on every call, so the request goes to that user's
        // domain with that user's token handling; as a Retrofit Single it does nothing until
        // subscribed.
        return httpClientFactory.createRetrofitDeviceServiceForUser(user).updateDevice(
            DeviceUpdateBody(
                deviceTitle = model,
                deviceId = pushToken,
                appVersion = appVersion,
                pincodeEnabled = enabled
            )
        )
    }
}
