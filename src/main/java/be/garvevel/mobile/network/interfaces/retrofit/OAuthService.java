/*
 * Retrofit declarations for the OAuth endpoints, all on absolute paths that resolve against the
 * host root. Two form-encoded posts share the token path: one exchanges an authorization code plus
 * its code verifier, the other exchanges a refresh token. A JSON-bodied call registers the device,
 * and a bare GET verifies the platform.
 */
package be.garvevel.mobile.network.interfaces.retrofit;

import be.garvevel.mobile.network.responses.DeviceRegistrationResponse;
import be.garvevel.mobile.network.responses.GetTokensResponse;
import be.garvevel.mobile.network.responses.VerifyPlatformResponse;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface OAuthService {

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/OAuth/mobile/token")
    Single<GetTokensResponse> getTokens(
            @Field("client_id") String type,
            @Field("client_secret") String secret,
            @Field("redirect_uri") String redirectUri,
            @Field("grant_type") String grantType,
            @Field("code") String code,
            @Field("code_verifier") String codeVerifier);

    /**
     * Returns a Call rather than a Single, so the caller chooses between a blocking execute() and
     * an enqueue(). It posts the same form as getTokens, with refresh_token in place of code.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/OAuth/mobile/token")
    Call<GetTokensResponse> refreshToken(
            @Field("client_id") String type,
            @Field("client_secret") String secret,
            @Field("redirect_uri") String redirectUri,
            @Field("grant_type") String grantType,
            @Field("refresh_token") String refreshToken,
            @Field("code_verifier") String codeVerifier);

    /**
     * The body is serialized by the Retrofit converter rather than form-encoded, so the form
     * Content-Type header above does not apply here.
     */
    @POST("/OAuth/mobile/register")
    Single<DeviceRegistrationResponse> registerDevice(@Body DeviceRegistrationBody body);

    @GET("/OAuth/verifyplatform")
    Single<VerifyPlatformResponse> verifyPlatform();
}
