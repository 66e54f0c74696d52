/*
 * Describes the two upload endpoints for Retrofit: one asks the server for an upload directory,
 * the other posts a multipart file into the named directory.
 */
package be.garvevel.mobile.network.interfaces.retrofit;

import be.garvevel.mobile.network.responses.GetUploadDirectoryResponse;

import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface RetrofitUploadService {

    @GET("upload/api/v1/get-upload-directory")
    Single<GetUploadDirectoryResponse> getUploadDirectory();

    /**
     * The caller builds the single MultipartBody.Part, including its name and content type. The
     * reply comes back as a raw ResponseBody with no parsing into a model.
     */
    @Multipart
    @POST("upload/api/v1/files/{uploadDir}")
    Single<ResponseBody> uploadFile(@Path("uploadDir") String uploadDir, @Part MultipartBody.Part body);
}
