/*
 * Retrofit declaration whose only endpoint resolves to mobile/api/v1/homepage/module-counter
 * through API_PREFIX.
 */
package be.garvevel.mobile.network.interfaces.retrofit

import io.reactivex.Single

import retrofit2.http.GET

interface RetrofitHomeService {

    companion object {
        const val API_PREFIX = "mobile/api/v1/homepage/"
    }

    @GET(API_PREFIX + "module-counter")
    fun getModuleCounter(): Single<ModuleCounterResponse>

}
