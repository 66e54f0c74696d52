/*
 * Declares the presence REST calls as suspend functions for Retrofit. Each annotation gives a path
 * relative to the base URL, and a placeholder such as {classId} is filled from the @Path parameter
 * of the same name. Calls that send data take a RequestBody the caller has already built, so the
 * JSON shape is decided outside this interface. Responses come back converted into the typed
 * models.
 */
package be.garvevel.mobile.modules.presence.data

import be.garvevel.mobile.modules.presence.data.entities.CodeApiModel
import be.garvevel.mobile.modules.presence.data.entities.GetCodesForScanResponse
import be.garvevel.mobile.modules.presence.data.entities.PresenceGetClassesResponse
import be.garvevel.mobile.modules.presence.data.entities.PresenceGetFiltersResponse
import be.garvevel.mobile.modules.presence.data.entities.PresenceGetFreeDaysResponse
import be.garvevel.mobile.modules.presence.data.entities.PresenceGetPupilsResponse
import be.garvevel.mobile.modules.presence.data.entities.PresenceSavePupilsResponse
import be.garvevel.mobile.modules.presence.data.entities.PresenceSetFilterResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Presence registration. Paths follow the module's name like the other REST services
 * (presence/api/v1/...); request bodies are JSON built by PresenceRepositoryImpl.
 */
interface PresenceService {

    @GET("presence/api/v1/classes/")
    suspend fun getClasses(): PresenceGetClassesResponse

    /**
     * Pupils are fetched with POST because the request parameters travel in the body, not in the
     * query string.
     */
    @POST("presence/api/v1/pupils/")
    suspend fun getPupils(@Body body: RequestBody): PresenceGetPupilsResponse

    @POST("presence/api/v1/pupils/save")
    suspend fun savePupils(@Body body: RequestBody): PresenceSavePupilsResponse

    /**
     * getFilter and setFilter share one path, and only the HTTP method tells them apart.
     */
    @GET("presence/api/v1/filters/{classId}")
    suspend fun getFilter(@Path("classId") classId: Int): PresenceGetFiltersResponse

    @POST("presence/api/v1/filters/{classId}")
    suspend fun setFilter(@Path("classId") classId: Int, @Body body: RequestBody): PresenceSetFilterResponse

    /**
     * Retrofit drops a null query value, so a null date leaves the date parameter out of the URL.
     * The response is a bare list, not a wrapper object.
     */
    @GET("presence/api/v1/codes/{pupilId}")
    suspend fun getCodes(@Path("pupilId") pupilId: Int, @Query("date") date: String?): List<CodeApiModel>

    /**
     * from and to are required strings, sent in whatever format the caller produced.
     */
    @GET("presence/api/v1/free-days/{classId}")
    suspend fun getFreeDays(
        @Path("classId") classId: Int,
        @Query("from") from: String,
        @Query("to") to: String
    ): PresenceGetFreeDaysResponse

    /**
     * The query key is hourID while the parameter is hourId. A null hourId or partOfDay is left
     * out of the query.
     */
    @GET("presence/api/v1/scan/codes/{pupilId}")
    suspend fun getCodesForScan(
        @Path("pupilId") pupilId: Int,
        @Query("hourID") hourId: Int?,
        @Query("partOfDay") partOfDay: String?
    ): GetCodesForScanResponse
}
