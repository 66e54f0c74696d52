/*
 * Retrofit call that posts a device update as a JSON body to the relative mobile/registration
 * path.
 */
package be.garvevel.mobile.network.interfaces.retrofit;

import io.reactivex.Single;

import kotlin.Unit;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface DeviceService {
    @POST("mobile/registration")
    @Headers("Content-Type: application/json")
    Single<Unit> updateDevice(@Body DeviceUpdateBody deviceUpdate);
}
