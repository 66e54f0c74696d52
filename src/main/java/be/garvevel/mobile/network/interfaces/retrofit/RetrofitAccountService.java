/*
 * Describes the account endpoints for Retrofit. Several methods take the endpoint as a @Url
 * argument at call time and send a single form field "params" holding a prepared request string.
 * The notification, one-time password, account info and toggle calls instead have fixed paths.
 */
package be.garvevel.mobile.network.interfaces.retrofit;

import be.garvevel.mobile.model.account.NotifyActionSetting;
import be.garvevel.mobile.model.account.NotifyEventSettingModule;
import be.garvevel.mobile.model.form.dto.FormDto;
import be.garvevel.mobile.network.responses.AccountInfo;
import be.garvevel.mobile.network.responses.AccountSubmitFormResponse;
import be.garvevel.mobile.network.responses.EulaResponse;
import be.garvevel.mobile.network.responses.OneTimePasswordResponse;
import be.garvevel.mobile.network.responses.SuccessResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RetrofitAccountService {

    /**
     * The endpoint is a full or relative URL passed by the caller. Retrofit uses it as given
     * instead of a path in the annotation.
     */
    @FormUrlEncoded
    @POST
    Single<SuccessResponse> updateEmailAddressAndSendConfirmation(
            @Url String endpoint,
            @Field("params") String request
    );

    @FormUrlEncoded
    @POST
    Single<AccountSubmitFormResponse> submitForm(@Url String endpoint, @Field("params") String request);

    @FormUrlEncoded
    @POST
    Single<FormDto> getAccountForm(@Url String endpoint, @Field("params") String request);

    @POST("/Profile/Notify/getActionSettings")
    Single<List<NotifyActionSetting>> getNotifyActionSettings();

    @POST("/Profile/Notify/getEventSettings")
    Single<List<NotifyEventSettingModule>> getNotifyEventSettings();

    @FormUrlEncoded
    @POST("/Profile/Notify/saveSetting")
    Single<NotifyActionSetting> saveSetting(
            @Field("name") final String type,
            @Field("value") final String settingName,
            @Field("type") final String value);

    /**
     * Posts to the same path as saveSetting, adding the fields extra[startTime] and
     * extra[endTime]. The brackets are part of the field names and are form-encoded with them.
     */
    @FormUrlEncoded
    @POST("/Profile/Notify/saveSetting")
    Single<NotifyActionSetting> saveSettingHours(
            @Field("name") final String type,
            @Field("value") final String settingName,
            @Field("type") final String value,
            @Field("extra[startTime]") final String startTime,
            @Field("extra[endTime]") final String endTime);

    @FormUrlEncoded
    @POST
    Single<EulaResponse> getEula(@Url String endpoint, @Field("params") String request);

    @FormUrlEncoded
    @POST
    Completable acceptEula(@Url String endpoint, @Field("params") String request);


    /**
     * A path with a leading slash resolves against the host root and drops any path in the base
     * URL. For a base URL ending in "/app/", this call goes to "/mobile/otp/", not
     * "/app/mobile/otp/".
     */
    @GET("/mobile/otp/")
    Single<OneTimePasswordResponse> getOneTimePassword();

    @GET("/mobile/otp/")
    Single<OneTimePasswordResponse> getOneTimePassword(@Query("redirectUrl") final String redirectUrl);

    /**
     * No leading slash, so this path is appended to the base URL's path. With a base ending in
     * "/app/", the request goes to "/app/mobile/accountinfo".
     */
    @Headers("Content-Type: application/json")
    @GET("mobile/accountinfo")
    Single<AccountInfo> accountInfo();

    /**
     * As a Completable, any response body is ignored. Only success or failure reaches the caller.
     */
    @POST("/mobile/toggle-notifications")
    Completable toggleNotification();
}
