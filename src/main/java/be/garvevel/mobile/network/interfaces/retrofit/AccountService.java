/*
 * Retrofit definition of the account endpoints. The form, EULA and email calls get their full path
 * at call time through @Url and send their data as one form-encoded field named params. The
 * notification and one-time-password calls have fixed paths instead. Fixed paths that begin with a
 * slash resolve from the host root and ignore any path in the base URL, while mobile/accountinfo
 * resolves relative to that base path.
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

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AccountService {
    @GET("mobile/accountinfo")
    @Headers("Content-Type: application/json")
    Single<AccountInfo> accountInfo();

    /**
     * The path picks which account form is fetched. params carries whatever string the caller
     * built; Retrofit only form-encodes it.
     */
    @FormUrlEncoded
    @POST
    Single<FormDto> getAccountForm(@Url String path, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<AccountSubmitFormResponse> submitForm(@Url String path, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<EulaResponse> getEula(@Url String path, @Field("params") String emptyParams);

    @FormUrlEncoded
    @POST
    Completable acceptEula(@Url String path, @Field("params") String emptyParams);

    @FormUrlEncoded
    @POST
    Single<SuccessResponse> updateEmailAddressAndSendConfirmation(@Url String path, @Field("params") String params);

    //Notifications
    @POST("/Profile/Notify/getEventSettings")
    Single<List<NotifyEventSettingModule>> notifyEventSettings();

    @POST("/Profile/Notify/getActionSettings")
    Single<List<NotifyActionSetting>> notifyActionSettings();

    /**
     * Maps eventKey to the name field and settingKey to the value field; type is sent as given.
     */
    @FormUrlEncoded
    @POST("/Profile/Notify/saveSetting")
    Single<NotifyActionSetting> saveSetting(@Field("name") String eventKey,
                                            @Field("value") String settingKey,
                                            @Field("type") String type);

    /**
     * Uses the same endpoint as saveSetting and adds the extra[startTime] and extra[endTime]
     * fields. Retrofit percent-encodes the brackets in these field names, because encoded is not
     * set.
     */
    @FormUrlEncoded
    @POST("/Profile/Notify/saveSetting")
    Single<NotifyActionSetting> saveSettingHours(@Field("name") String eventKey,
                                                                     @Field("value") String settingKey,
                                                                     @Field("type") String type,
                                                                     @Field("extra[startTime]") String start,
                                                                     @Field("extra[endTime]") String end);

    /**
     * Sends a POST with no body or parameters; the Completable reports only success or failure.
     */
    @POST("/mobile/toggle-notifications")
    Completable toggleNotification();

    /**
     * Adds redirectUrl as a query parameter, and Retrofit leaves it out of the URL when the value
     * is null.
     */
    @GET("/mobile/otp/")
    Single<OneTimePasswordResponse> getOneTimePasswordAsSingle(@Query("redirectUrl") String redirectUrl);

    /**
     * Sends the same request with no query parameter at all.
     */
    @GET("/mobile/otp/")
    Single<OneTimePasswordResponse> getOneTimePasswordAsSingle();

    /**
     * Suspend-style forms of the two Single calls above, for coroutine callers. Each returns the
     * response or the suspension marker.
     */
    @GET("/mobile/otp/")
    Object getOneTimePassword(@Query("redirectUrl") String redirectUrl, Continuation<? super OneTimePasswordResponse> continuation);

    @GET("/mobile/otp/")
    Object getOneTimePassword(Continuation<? super OneTimePasswordResponse> continuation);
}
