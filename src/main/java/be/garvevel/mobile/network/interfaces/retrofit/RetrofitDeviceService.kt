/*
 * Retrofit declaration that POSTs a DeviceUpdateBody with a JSON content type to
 * mobile/registration.
 */
package be.garvevel.mobile.network.interfaces.retrofit

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface RetrofitDeviceService {

    @Headers("Content-Type: application/json")
    @POST("mobile/registration")
    fun updateDevice(@Body updateBody: DeviceUpdateBody): Single<Unit>

}
