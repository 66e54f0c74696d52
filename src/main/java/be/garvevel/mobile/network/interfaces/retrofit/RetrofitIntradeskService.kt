/*
 * Declares Retrofit endpoints under intradesk/api/v1/ for config, directory listings, trash,
 * favourites and recents, plus a Gson deserializer that builds a ConfigResponse. Listing and trash
 * endpoints come in overload pairs: one ends at the listing path and the other appends a folderId
 * segment. The deserializer parses the JSON as IntradeskConfig and then fills ConfigResponse with
 * the platform's own SMSCPlatform and a single item list. That list is taken either from the
 * communities or from the first community's platforms.
 */
package be.garvevel.mobile.network.interfaces.retrofit

import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskConfig
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskItem
import be.garvevel.mobile.model.intradesk.newIntradesk.SMSCPlatform

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import io.reactivex.Completable
import io.reactivex.Single

import java.lang.reflect.Type

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitIntradeskService {
    companion object {
        const val API_PREFIX = "intradesk/api/v1/"
    }

    @GET(API_PREFIX + "config")
    fun intradeskConfig(): Single<ConfigResponse>

    @GET(API_PREFIX + "{platformId}/directory-listing")
    fun intradeskDirectoryListing(
            @Path("platformId") platformId: Int
    ): Single<IntradeskDirectoryListingResponse>

    /**
     * Retrofit picks the URL from the overload called. For example, platformId 3 and folderId "f"
     * give intradesk/api/v1/3/directory-listing/f.
     */
    @GET(API_PREFIX + "{platformId}/directory-listing/{folderId}")
    fun intradeskDirectoryListing(
            @Path("platformId") platformId: Int,
            @Path("folderId") folderId: String
    ): Single<IntradeskDirectoryListingResponse>

    @GET(API_PREFIX + "{platformId}/directory-listing/trashed")
    fun instradeskDirectoryListingTrashed(
            @Path("platformId") platformId: Int
    ): Single<IntradeskDirectoryListingResponse>

    @GET(API_PREFIX + "{platformId}/directory-listing/trashed/{folderId}")
    fun instradeskDirectoryListingTrashed(
            @Path("platformId") platformId: Int,
            @Path("folderId") folderId: String
    ): Single<IntradeskDirectoryListingResponse>

    @GET(API_PREFIX + "directory-listing/favourites")
    fun intradeskFavourites(): Single<IntradeskDirectoryListingResponse>

    @GET(API_PREFIX + "recent")
    fun intradeskRecent(): Single<IntradeskDirectoryListingResponse>

    /**
     * Both favourite calls put the item type between platform and id. For example, platformId 3,
     * itemType "x" and folderId "42" give intradesk/api/v1/3/x/42/mark-as-favourite.
     */
    @POST(API_PREFIX + "{platformId}/{intradeskType}/{folderId}/mark-as-favourite")
    fun intradeskMarkAsFavourite(
            @Path("platformId") platformId: Int,
            @Path("folderId") folderId: String,
            @Path("intradeskType") itemType: String
    ): Completable

    @POST(API_PREFIX + "{platformId}/{intradeskType}/{folderId}/discard-as-favourite")
    fun intradeskDiscardAsFavourite(
            @Path("platformId") platformId: Int,
            @Path("folderId") folderId: String,
            @Path("intradeskType") itemType: String
    ): Completable


    class ConfigResponse {
        /**
         * Because this is lateinit, reading platform before the deserializer assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var platform: SMSCPlatform
        /**
         * Starts empty and stays empty when the config reports neither communities nor platforms.
         */
        val items: MutableList<NewIntradeskItem> = mutableListOf()
    }

    class IntradeskResponseDesirializer : JsonDeserializer<ConfigResponse> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ConfigResponse {
            // A new default Gson parses the element, so adapters registered on the calling Gson do
            // not apply here, and context goes unused.
            val obj: IntradeskConfig = Gson().fromJson(json, IntradeskConfig::class.java)
            val response = ConfigResponse()
            response.platform = obj.ownPlatform
            // hasCommunities is checked first, so when both flags are set the communities win and
            // platforms are not read.
            if (obj.hasCommunities) {
                response.items.addAll(obj.communities)
            } else if (obj.hasPlatforms) {
                // Only the first community's platforms are added. first() throws
                // NoSuchElementException when communities is empty.
                response.items.addAll(obj.communities.first().platforms)
            }
            return response
        }
    }

}
