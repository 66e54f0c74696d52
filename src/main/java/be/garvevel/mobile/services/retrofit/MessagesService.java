/*
 * Retrofit calls for messaging: listing and reading messages, finding recipients, sending,
 * flagging, deleting and moving messages, and fetching post boxes, downloads, signatures and
 * per-user totals. Each method takes the target URL at call time and returns an RxJava Single that
 * emits one decoded result or an error. Every call but sendMessage posts a form with one params
 * field; sendMessage is a multipart request.
 */
package be.garvevel.mobile.services.retrofit;

import be.garvevel.mobile.common.model.messages.MessageDetail;
import be.garvevel.mobile.common.model.messages.MessageDetailUser;
import be.garvevel.mobile.model.messages.Message;
import be.garvevel.mobile.model.messages.PostBox;
import be.garvevel.mobile.model.messages.User;
import be.garvevel.mobile.network.responses.SuccessResponse;
import be.garvevel.mobile.services.responses.MessagesSignatureResponse;
import be.garvevel.mobile.services.responses.UserTotalMessageResponse;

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

public interface MessagesService {

    @FormUrlEncoded
    @POST
    Single<List<Message>> getMessages(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<MessageDetail> getMessageDetail(@Url String webServiceUrl, @Field("params") String params);

    /**
     * Answers with a SuccessResponse object, while setFlag, deleteMessage and moveMessage expect a
     * bare Boolean body.
     */
    @FormUrlEncoded
    @POST
    Single<SuccessResponse> markRead(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<List<User>> searchUsers(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<List<User>> findReplyRecipients(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<List<MessageDetailUser>> getAllRecipients(@Url String webServiceUrl, @Field("params") String params);

    /**
     * Multipart POST with one part for the message and a list of parts for attachments; wrapping
     * the body in Response keeps the HTTP status and headers available to the caller.
     */
    @Multipart
    @POST
    Single<Response<String>> sendMessage(@Url String webServiceUrl, @Part MultipartBody.Part message, @Part List<MultipartBody.Part> attachments);

    @FormUrlEncoded
    @POST
    Single<Boolean> setFlag(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<Boolean> deleteMessage(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<Boolean> moveMessage(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<List<PostBox>> getPostboxes(@Url String webServiceUrl, @Field("params") String params);

    /**
     * Emits the reply as a plain String rather than a model object.
     */
    @FormUrlEncoded
    @POST
    Single<String> getDownloadUrl(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<MessagesSignatureResponse> getSignature(@Url String webServiceUrl, @Field("params") String params);

    /**
     * Returns one entry per user, each keyed by getGarvevelUniqueID.
     */
    @FormUrlEncoded
    @POST
    Single<List<UserTotalMessageResponse>> getTotalMessagesForUsers(@Url String webServiceUrl, @Field("params") String params);

    /**
     * Posts params like the other form calls and expects a bare Boolean body.
     */
    @FormUrlEncoded
    @POST
    Single<Boolean> sendChristmasTask(@Url String webServiceUrl, @Field("params") String params);
}
