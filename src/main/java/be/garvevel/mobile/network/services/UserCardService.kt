/*
 * Retrofit suspend calls on paths relative to the base URL. Each runs inside a coroutine and
 * returns the parsed body directly, throwing an HttpException on a non-2xx reply instead of
 * returning an error value.
 */
package be.garvevel.mobile.network.services

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The digital user card (and the presence scanner that reads it). Paths follow the module's name
 * like the other REST services (usercard/api/v1/...).
 */
interface UserCardService {

    @GET("usercard/api/v1/info")
    suspend fun getUserCardInfo(): UserCardInfo

    @POST("usercard/api/v1/scan")
    suspend fun scan(@Body request: ScanRequest): ScanResponse

    @GET("usercard/api/v1/current-hour")
    suspend fun currentHour(): HourInfo

    @POST("usercard/api/v1/search")
    suspend fun search(@Body request: QuickSearchRequest): List<QuickSearchItem>
}
