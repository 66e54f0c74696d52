/*
 * Declares the intradesk API as Retrofit calls that return RxJava Single or Completable, with
 * relative paths built from API_PREFIX plus platform and folder ids. Folder, trash, favourites and
 * recent listings all share one response shape. The favourite mark and discard calls also put the
 * item type into the path. The config call returns ConfigResponse, which
 * IntradeskResponseDeserializer builds from a parsed IntradeskConfig.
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

interface IntradeskService {

    /**
     * This literal path is the same as API_PREFIX plus config.
     */
    @GET("intradesk/api/v1/config")
    fun intradeskConfig(): Single<ConfigResponse>


    //## regular intradesk ##

    @GET("${API_PREFIX}{platformId}/directory-listing")
    fun intradeskDirectoryListing(
        @Path("platformId") platformId: Int,
    ): Single<IntradeskDirectoryListingResponse>

    /**
     * This overload adds folderId as a path segment, which Retrofit URL-encodes.
     */
    @GET("${API_PREFIX}{platformId}/directory-listing/{folderId}")
    fun intradeskDirectoryListing(
        @Path("platformId") platformId: Int,
        @Path("folderId") folderId: String,
    ): Single<IntradeskDirectoryListingResponse>

    @GET("${API_PREFIX}{platformId}/directory-listing/trashed")
    fun instradeskDirectoryListingTrashed(
        @Path("platformId") platformId: Int,
    ): Single<IntradeskDirectoryListingResponse>

    @GET("${API_PREFIX}{platformId}/directory-listing/trashed/{folderId}")
    fun instradeskDirectoryListingTrashed(
        @Path("platformId") platformId: Int,
        @Path("folderId") folderId: String,
    ): Single<IntradeskDirectoryListingResponse>


    //## ACCOUNT WIDE ##

    @GET("${API_PREFIX}directory-listing/favourites")
    fun intradeskFavourites(): Single<IntradeskDirectoryListingResponse>

    @GET("${API_PREFIX}recent")
    fun intradeskRecent(): Single<IntradeskDirectoryListingResponse>

    //## MARK AS FAVOURITE ##

    @POST("${API_PREFIX}{platformId}/{intradeskType}/{folderId}/mark-as-favourite")
    fun intradeskMarkAsFavourite(
        @Path("platformId") platformId: Int,
        @Path("folderId") folderId: String,
        @Path("intradeskType") intradeskType: String,
    ): Completable

    //## DISCARD AS FAVOURITE ##

    @POST("${API_PREFIX}{platformId}/{intradeskType}/{folderId}/discard-as-favourite")
    fun intradeskDiscardAsFavourite(
        @Path("platformId") platformId: Int,
        @Path("folderId") folderId: String,
        @Path("intradeskType") intradeskType: String,
    ): Completable


    /**
     * Result of the config call: the own platform plus the flat item list that the deserializer
     * chooses.
     */
    class ConfigResponse {
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var platform: SMSCPlatform
        /**
         * Stays empty when the config reports neither communities nor platforms.
         */
        val items: MutableList<NewIntradeskItem> = mutableListOf()
    }

    companion object {
        /**
         * Has no leading slash, so Retrofit appends each path to the base URL's path.
         */
        const val API_PREFIX = "intradesk/api/v1/"
    }

    /**
     * Parses the JSON with the injected Gson, then reshapes the resulting IntradeskConfig into
     * ConfigResponse.
     */
    class IntradeskResponseDeserializer(private val gson: Gson) : JsonDeserializer<ConfigResponse> {

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext)
            : ConfigResponse {

            val intradeskConfigResponse = gson.fromJson(json, IntradeskConfig::class.java)

            return ConfigResponse().apply {
                platform = intradeskConfigResponse.ownPlatform
                // Communities take precedence when both flags hold. With only platforms, items
                // come from the first community, so an empty communities list makes first() throw
                // NoSuchElementException.
                when {
                    intradeskConfigResponse.hasCommunities -> items.addAll(intradeskConfigResponse.communities)
                    intradeskConfigResponse.hasPlatforms   -> items.addAll(intradeskConfigResponse.communities.first().platforms)
                }
            }
        }
    }
}
