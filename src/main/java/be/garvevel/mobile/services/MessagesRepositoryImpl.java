package be.garvevel.mobile.services;

import android.annotation.SuppressLint;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.common.utils.FileUtils;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.model.messages.Flag;
import be.garvevel.mobile.common.model.messages.MessageDetail;
import be.garvevel.mobile.common.model.messages.MessageDetailUser;
import be.garvevel.mobile.common.model.messages.PostBoxType;
import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager;
import be.garvevel.mobile.core.interfaces.UserManager;
import be.garvevel.mobile.events.MessagesMessageDeletedEvent;
import be.garvevel.mobile.events.MessagesMessageFlaggedEvent;
import be.garvevel.mobile.events.MessagesMessageReadEvent;
import be.garvevel.mobile.logging.interfaces.CrashLogger;
import be.garvevel.mobile.model.messages.Message;
import be.garvevel.mobile.model.messages.MessageDraft;
import be.garvevel.mobile.model.messages.NewAttachment;
import be.garvevel.mobile.model.messages.PostBox;
import be.garvevel.mobile.model.messages.User;
import be.garvevel.mobile.network.BaseApiRepository;
import be.garvevel.mobile.network.utils.InputStreamRequestBody;
import be.garvevel.mobile.services.interfaces.MessagesRepository;
import be.garvevel.mobile.services.responses.MessagesSignatureResponse;
import be.garvevel.mobile.services.responses.UserTotalMessageResponse;
import be.garvevel.mobile.services.retrofit.MessagesService;
import be.garvevel.mobile.utils.ApiUtils;

import com.google.gson.Gson;
import com.squareup.otto.Bus;

import io.reactivex.Completable;
import io.reactivex.Single;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import retrofit2.HttpException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Repository for the "Messages" RPC endpoints. Each call builds its arguments as a JSON array in
 * the order the endpoint expects and sends it as a string.
 */
@Singleton
public class MessagesRepositoryImpl extends BaseApiRepository implements MessagesRepository {

    public final UserManager userManager;

    public final SchedulerProvider schedulerProvider;
    public final Gson mGson;
    public final CrashLogger mCrashLogger;
    public final Bus mBus;
    public final MessagesService service;

    @Inject
    public MessagesRepositoryImpl(SessionManager sessionManager,
                                  UserManager userManager,
                                  SchedulerProvider schedulerProvider,
                                  Gson gson,
                                  CrashLogger crashLogger,
                                  Bus bus,
                                  MessagesService service,
                                  SharedPreferencesManager sharedPreferencesManager) {
        super(sessionManager, sharedPreferencesManager);
        this.userManager = userManager;
        this.schedulerProvider = schedulerProvider;
        mGson = gson;
        mCrashLogger = crashLogger;
        mBus = bus;
        this.service = service;
    }

    @Override
    public Completable deleteMessage(Long msgId, PostBoxType type) {

        // The deleted event is posted before the request is even subscribed, so listeners update
        // at once and are not told if the server call later fails.
        mBus.post(new MessagesMessageDeletedEvent(msgId));

        String method = "deletemsg";
        JSONArray parameters = new JSONArray();
        parameters.put(msgId);
        // Argument order is id, then postbox type; swapping them changes which parameter the
        // server reads.
        parameters.put(type.toString());

        return service.deleteMessage(getUrl("Messages", method), parameters.toString()).toCompletable();
    }

    @Override
    public Single<List<User>> findReplyRecipients(Long id, PostBoxType type, boolean isSupervisor) {
        String method = "findreplyrecipients";
        JSONArray parameters = new JSONArray();
        parameters.put(id);
        parameters.put(type.toString());
        parameters.put(isSupervisor);

        return service.findReplyRecipients(getUrl("Messages", method), parameters.toString());
    }

    @Override
    public Single<List<MessageDetailUser>> getAllRecipients(Long id, PostBoxType type) {
        String method = "getallrecipients";
        JSONArray parameters = new JSONArray();
        parameters.put(id);
        parameters.put(type.toString());

        return service.getAllRecipients(getUrl("Messages", method), parameters.toString());
    }

    @Override
    public Single<String> getDownloadUrl(Long messageId) {
        String method = "downloadUrl";
        JSONArray parameters = new JSONArray();
        parameters.put(messageId);

        return service.getDownloadUrl(getUrl("Messages", method), parameters.toString());
    }

    @Override
    public Single<MessageDetail> getMessageDetail(Long id, PostBoxType type) {
        String method = "messagedetail";
        JSONArray parameters = new JSONArray();
        parameters.put(id);
        parameters.put(type.toString());

        return service.getMessageDetail(getUrl("Messages", method), parameters.toString());
    }

    @Override
    public Single<List<Message>> getMessages(String keyword, Long id, String timestamp) {
        String method = "messages";
        JSONArray parameters = new JSONArray();
        parameters.put(keyword);
        parameters.put(id);
        // The timestamp is left out entirely rather than sent as null, so the array has two
        // elements when there is no timestamp and three when there is one.
        if (timestamp != null)
            parameters.put(timestamp);

        return service.getMessages(getUrl("Messages", method), parameters.toString());
    }

    @SuppressLint("CheckResult")
    @Override
    public Single<Boolean> sendMessage(MessageDraft message, List<NewAttachment> attachments) throws SecurityException, OutOfMemoryError {
        // Sends the message ("sendmsg") as a multipart request: the params (title, text, the
        // forwarded or replied message, the MyDoc documents and the recipients) and one part per
        // file attachment. Emits true once the server accepts it; errors go to the emitter.
        return Single.create(emitter -> {
            JSONObject params = new JSONObject();
            // On a JSONException the error is only logged and sending continues with whatever
            // params were filled in so far.
            try {
                params.put("title", message.getTitle());
                params.put("txt", message.getTxt());
                params.put("forwardId", message.getForwardId());
                params.put("replyId", message.getReplyId());
                // Only MyDoc attachments are sent as ids; file attachments are uploaded below as
                // parts.
                JSONArray myDocumentItemIds = new JSONArray();
                for (NewAttachment attachment : attachments) {
                    if (attachment.getType() == NewAttachment.Type.myDocItem) {
                        myDocumentItemIds.put(attachment.getMyDocItemId());
                    }
                }
                params.put("myDocumentItemIds", myDocumentItemIds);
                params.put("regrecipients", new JSONArray(message.getRegrecipients()));
                params.put("ccrecipients", new JSONArray(message.getCcrecipients()));
                params.put("bccrecipients", new JSONArray(message.getBccrecipients()));
            } catch (JSONException e) {
                mCrashLogger.logException("jsonException bij opstellen json voor sendmsg", e);
            }
            MultipartBody.Part paramsPart = MultipartBody.Part.createFormData("params", ApiUtils.getParamsFromJsonObject(params));
            // The file parts are named name1, name2, ... counting the file attachments only.
            List<MultipartBody.Part> fileParts = new ArrayList<>();
            int fileIndex = 0;
            for (NewAttachment attachment : attachments) {
                if (attachment.getType() == NewAttachment.Type.file) {
                    fileIndex++;
                    InputStreamRequestBody body = new InputStreamRequestBody(MediaType.parse(FileUtils.getMimeType(attachment.getName())),
                            Application.getInstance().getContentResolver(), attachment.getUri());
                    fileParts.add(MultipartBody.Part.createFormData("name" + fileIndex, attachment.getName(), body));
                }
            }
            emitter.setDisposable(service.sendMessage(getUrl("Messages", "sendmsg"), paramsPart, fileParts)
                    .compose(schedulerProvider.singleTransformIoToUi())
                    .subscribe(response -> {
                        if (response.isSuccessful()) {
                            emitter.onSuccess(true);
                        } else {
                            emitter.onError(new HttpException(response));
                        }
                    }, emitter::onError));
        });
    }

    @Override
    public Completable setFlag(Long msgId, PostBoxType type, Flag flag) {

        mBus.post(new MessagesMessageFlaggedEvent(msgId, flag));
        String method = "setflag";
        JSONArray parameters = new JSONArray();
        parameters.put(msgId);
        parameters.put(type.toString());
        // Flag.none is sent as an empty string, which keeps the array at three elements.
        if (!flag.equals(Flag.none)) {
            parameters.put(flag.toString());
        } else {
            parameters.put("");
        }
        return service.setFlag(getUrl("Messages", method), parameters.toString()).toCompletable();
    }

    @Override
    public Completable markRead(Long msgId, PostBoxType type, boolean read) {
        // Read and unread go to separate endpoints that take the same arguments.
        String method = read ? "markread" : "markunread";

        // As with delete and flag, listeners are told before the request runs and regardless of
        // its result.
        mBus.post(new MessagesMessageReadEvent(msgId, read));

        JSONArray parameters = new JSONArray();
        parameters.put(msgId);
        parameters.put(type.toString());

        return service.markRead(getUrl("Messages", method), parameters.toString()).toCompletable();
    }

    @Override
    public Completable sendChristmasTask(String userId) {
        String method = "sendchristmastask";
        JSONArray parameters = new JSONArray();
        parameters.put(userId);
        return service.sendChristmasTask(getUrl("Messages", method), parameters.toString()).toCompletable();
    }

    @Override
    public Completable moveMessage(Long id, String fromPostbox, String targetLabel, int targetPostBoxType) {
        String method = "movemsg";
        JSONArray parameters = new JSONArray();
        parameters.put(id);
        parameters.put(fromPostbox);
        parameters.put(targetLabel);
        parameters.put(targetPostBoxType);
        return service.moveMessage(getUrl("Messages", method), parameters.toString()).toCompletable();
    }

    @Override
    public Single<List<User>> searchUsers(String query) {
        String method = "searchuser";
        JSONArray parameters = new JSONArray();
        // The query is trimmed before sending. A null query throws here instead of reaching the
        // server.
        parameters.put(query.trim());

        return service.searchUsers(getUrl("Messages", method), parameters.toString());
    }

    @Override
    public Single<List<PostBox>> getPostboxes() {
        return service.getPostboxes(getUrl("Messages", "postbox"), null);
    }

    @Override
    public Single<String> getSignature() {
        return service.getSignature(getUrl("Messages", "getsignature"),
                                    null).map(MessagesSignatureResponse::getSignature);
    }

    @Override
    public Single<List<be.garvevel.mobile.model.User>> getTotalMessagesForUsers(List<be.garvevel.mobile.model.User> userInfoes) {
        String method = "totalmessagesforusers";
        JSONArray parameters = new JSONArray();
        for (be.garvevel.mobile.model.User item : userInfoes) {
            JSONObject parameter = new JSONObject();
            try {
                parameter.put("ssID", item.getSsID());
                parameter.put("userID", item.getUserID());
                parameter.put("userLT", item.getUserLT());
            } catch (JSONException e) {
                Timber.e(e);
            }
            parameters.put(parameter);
        }

        // This endpoint expects the array of user objects nested inside one more array, as
        // [[{...}, ...]].
        return service.getTotalMessagesForUsers(getUrl("Messages", method), "[" + parameters.toString() + "]")
                      .map(totalMessages -> {
                          // The totals are matched to the stored users by their unique id (the
                          // first match wins); each matched user keeps its unread count.
                          List<be.garvevel.mobile.model.User> users = userManager.getAllUsers();
                          for (UserTotalMessageResponse item : totalMessages) {
                              for (be.garvevel.mobile.model.User user : users) {
                                  if (user.getGarvevelUniqueID().equals(item.getGarvevelUniqueID())) {
                                      user.setUnReadMessageCount(item.getTotalMessages());
                                      userManager.saveUser(user);
                                      break;
                                  }
                              }
                          }
                          return userManager.getAllUsers();
                      });
    }
}
