/*
 * Reports this device's model, push token, app version and active flag to the server on behalf of
 * a given user.
 */
package be.garvevel.mobile.network

import android.os.Build

import be.garvevel.mobile.model.User
import be.garvevel.mobile.network.interfaces.DeviceRepository
import be.garvevel.mobile.network.interfaces.HTTPClientFactory
import be.garvevel.mobile.network.interfaces.retrofit.DeviceUpdateBody

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeviceRepositoryImpl @Inject constructor(
    private val httpClientFactory: HTTPClientFactory
) : DeviceRepository {


    /**
     * Builds a new per-user DeviceService on every call. With the RxJava2 adapter, the request is
     * sent only when the returned Single is subscribed.
     */
    override fun deviceUpdate(user: User, pushToken: String, appVersion: String, active: Boolean): Single<Unit> {
        val body = DeviceUpdateBody(Build.MODEL, pushToken, appVersion, active)
        return httpClientFactory.createRetrofitDeviceServiceForUser(user).updateDevice(body)
    }

}
