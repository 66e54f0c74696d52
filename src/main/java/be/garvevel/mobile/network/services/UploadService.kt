/*
 * Declares Retrofit suspend calls for uploading files and listing stored documents.
 * getUploadDirectory yields a directory string, the kind of value startUpload sends as a form
 * field and uploadFile places in its URL path. Each form post sends a fixed urlencoded content
 * type and an x-requested-with header. uploadFile sends a multipart body instead.
 */
package be.garvevel.mobile.network.services

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface UploadService {
    @GET("upload/api/v1/get-upload-directory")
    suspend fun getUploadDirectory(): UploadDirectoryResponse

    @Headers(
        "Content-Type: application/x-www-form-urlencoded; charset=UTF-8",
        "x-requested-with: XMLHttpRequest"
    )
    @FormUrlEncoded
    @POST("Upload/Mydoc/startUpload")
    suspend fun startUpload(
        @Field("selection") selection: String,
        @Field("uploadDir") uploadDir: String,
        @Field("mode") mode: Int = 1,
        @Field("limit") limit: Int = 100000
    ): Boolean

    /**
     * Retrofit encodes the directory string as a path segment by default. The raw response body
     * comes back unparsed.
     */
    @POST("upload/api/v1/files/{uploadDir}")
    @Multipart
    suspend fun uploadFile(
        @Path("uploadDir") uploadDir: String,
        @Part formData: MultipartBody.Part
    ): ResponseBody

    @Headers(
        "Content-Type: application/x-www-form-urlencoded; charset=UTF-8",
        "x-requested-with: XMLHttpRequest"
    )
    /**
     * With no argument, the item field is sent as an empty string.
     */
    @FormUrlEncoded
    @POST("Upload/Mydoc/getFiles")
    suspend fun getMyDocFiles(@Field("item") item: String = ""): List<MyDocFile>

    @Headers(
        "Content-Type: application/x-www-form-urlencoded; charset=UTF-8",
        "x-requested-with: XMLHttpRequest"
    )
    /**
     * This overload hits the same endpoint but splits the item into bracketed fields such as
     * item[id], so each node property travels as its own form value.
     */
    @FormUrlEncoded
    @POST("Upload/Mydoc/getFiles")
    suspend fun getMyDocFiles(
        @Field("item[id]") itemId: String,
        @Field("item[hasChildren]") hasChildren: Boolean,
        @Field("item[isItem]") isFile: Boolean,
        @Field("item[classes]") classes: String,
        @Field("item[path]") path: String,
        @Field("item[sort]") sort: String,
        @Field("item[text]") text: String,
        @Field("item[mimetype]") mimetype: String,
    ): List<MyDocFile>
}
