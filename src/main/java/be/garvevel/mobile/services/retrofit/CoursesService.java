/*
 * Form-encoded POSTs to caller-built URLs, returned as RxJava Singles. uploadFile is the one
 * multipart call, sending the params as a part of its own beside the file.
 */
package be.garvevel.mobile.services.retrofit;

import be.garvevel.mobile.model.courses.Item;
import be.garvevel.mobile.services.responses.CoursesRequestFileDestinationResponse;

import io.reactivex.Single;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Course calls; same url plus "params" form convention as the other services.
 */
public interface CoursesService {

    @FormUrlEncoded
    @POST
    Single<List<Item>> findAll(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<CoursesRequestFileDestinationResponse> requestFileDestination(@Url String webServiceUrl, @Field("params") String params);

    /**
     * Wrapping the reply in Response<String> makes non-2xx replies arrive as values rather than
     * errors, so callers must check the status; the body is read as plain text.
     */
    @FormUrlEncoded
    @POST
    Single<Response<String>> deleteFile(@Url String webServiceUrl, @Field("params") String params);

    /**
     * Same Response<String> shape as deleteFile, so the same status check applies.
     */
    @FormUrlEncoded
    @POST
    Single<Response<String>> submitPresentedFile(@Url String webServiceUrl, @Field("params") String params);

    /**
     * The reply body is JSON text holding the uploaded file's "url".
     */
    @Multipart
    @POST
    Single<Response<String>> uploadFile(@Url String webServiceUrl, @Part MultipartBody.Part params, @Part MultipartBody.Part file);
}
