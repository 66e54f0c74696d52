package be.garvevel.mobile.services;

import android.annotation.SuppressLint;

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
import be.garvevel.mobile.services.interfaces.MessagesRepository;
import be.garvevel.mobile.services.responses.MessagesSignatureResponse;
import be.garvevel.mobile.services.retrofit.MessagesService;

import com.google.gson.Gson;
import com.squareup.otto.Bus;

import io.reactivex.Completable;
import io.reactivex.Single;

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
        // Builds the payload for "sendmessagetotal" and emits true once the server answers. Any
        // network error is forwarded to the emitter.
        return Single.create(emitter -> {

            JSONArray arrayHashLink = new JSONArray();
            JSONArray arrayUserUUID = new JSONArray();
            JSONArray arrayGroupUUID = new JSONArray();

            // This runs on the io scheduler and fills arrayHashLink later on the main thread.
            // Nothing waits for it, so the request built below may be sent before any hash links
            // are added.
            Single.fromCallable(() -> mapItemsHashLink(message))
                  .subscribeOn(schedulerProvider.io())
                  .observeOn(schedulerProvider.mainThread())
                  .subscribe(hashLinks -> {
                      // Each hash link is stored as an [index, hashlink] pair
                      for (String string : hashLinks) {
                          JSONArray array = new JSONArray();
                          // The index is the array length before the append, so pairs come out as
                          // [0, a], [1, b], and so on.
                          array.put(arrayHashLink.length()).put(string);
                          arrayHashLink.put(array);
                      }
                  });


            // Users and groups use the same [index, value] pairing, each counted from 0 on its
            // own.
            List<String> usersUUID = message.getIdentifierList();
            for (String userUUID : usersUUID) {
                Timber.d("ðŸ“¨ usersUUID: %s", userUUID);
                JSONArray array = new JSONArray();
                array.put(arrayUserUUID.length()).put(userUUID);
                arrayUserUUID.put(array);
            }
            List<String> groupsUUID = message.getIdentifierListGroup();
            for (String groupUUID : groupsUUID) {
                Timber.d("ðŸ“¨ groupsUUID: %s", groupUUID);
                JSONArray array = new JSONArray();
                array.put(arrayGroupUUID.length()).put(groupUUID);
                arrayGroupUUID.put(array);
            }
            Timber.d("ðŸ“¨ message.getIsReplyToPostboxMsg(): %s", message.getIsReplyToPostboxMsg());
            Timber.d("ðŸ“¨ message.getIsSystem(): %s", message.getIsSystem());

            Timber.d(" FINAL HASH: %s", arrayHashLink.toString());

            JSONObject object = new JSONObject();
            try {
                object.put("hashlinks", arrayHashLink);
                object.put("users", arrayUserUUID);
                object.put("groups", arrayGroupUUID);
                // A reply carries the related message id and type. A new message sends "0" as the
                // id and no type at all.
                if (message.getIsReplyToPostboxMsg()) {
                    object.put("isReply", true);
                    object.put("relatedMessageID", message.getRelatedMessageID());
                    object.put("relatedMessageType", message.getRelatedMessageType());
                } else {
                    object.put("isReply", false);
                    object.put("relatedMessageID", "0");
                }

                Timber.d("ðŸ“¨ message.getIsSystem(): %s", message);
                Timber.d("ðŸ“¨ BODY: %s", object);

                // A null title or body is sent as an empty string so both keys are always present.
                if (message.getTitle() == null) {
                    object.put("subject", "");
                } else {
                    object.put("subject", message.getTitle());
                }
                if (message.getMessage() == null) {
                    object.put("body", "");
                } else {
                    object.put("body", message.getMessage());
                }
                // "system" is only added for system messages. It is absent otherwise rather than
                // false.
                if (message.getIsSystem()) {
                    object.put("system", "1");
                }
            } catch (JSONException exception) {
                Timber.e(exception);
                mCrashLogger.submitCrash(exception, "attachments. hashlink");
            }

            String method = "sendmessagetotal";
            JSONArray parameters = new JSONArray();
            parameters.put(object);


            service.sendMessage(getUrl("Messages", method), parameters.toString())
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(sendMessageResponse -> {
                        String status = sendMessageResponse.getStatus();
                        Timber.d("ðŸ“¨ Verzonden: %s", status);
                        // Success is reported whatever status the response carries; the status is
                        // only logged.
                        emitter.onSuccess(true);
                    }, emitter::onError);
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
                      .map(messagesCountPerUserResponses -> {
                          for (MessagesCountPerUserResponse item : messagesCountPerUserResponses) {
                              long numberOfReadMessages = item.getNumberOfReadMessages();
                              long numberOfUnreadMessages = item.getNumberOfUnreadMessages();
                              // Counts are written into the cached users from userManager. The
                              // returned list is the same input list, which relies on those being
                              // the same objects.
                              User user = userManager.getUser(item.getUserUUID());
                              // Only SMSCMessageUser instances receive counts. Other users, or ids
                              // that are not found, are skipped.
                              if (user instanceof be.garvevel.mobile.model.SMSCMessageUser) {
                                  ((be.garvevel.mobile.model.SMSCMessageUser) user).setTotalMessages(numberOfReadMessages + numberOfUnreadMessages);
                                  ((be.garvevel.mobile.model.SMSCMessageUser) user).setMessagesRead(numberOfReadMessages);
                                  ((be.garvevel.mobile.model.SMSCMessageUser) user).setMessagesUnread(numberOfUnreadMessages);
                              }
                          }

                          return userInfoes;
                      });
    }
}
