/*
 * Retrofit declarations for a two-step upload: first fetch a directory name, then post a multipart
 * file into it. The paths have no leading slash, so they resolve against the base URL's path.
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

@Deprecated
public interface UploadServiceJava {

    @GET("upload/api/v1/get-upload-directory")
    Single<GetUploadDirectoryResponse> getUploadDirectory();

    @Multipart
    @POST("upload/api/v1/files/{uploadDir}")
    Single<ResponseBody> uploadFile(
            @Path("uploadDir") String uploadDir,
            @Part MultipartBody.Part file
    );
}
