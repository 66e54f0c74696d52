/*
 * Declares the messaging operations: postboxes and their messages, flags, moves, deletion and read
 * state, message details and recipients, user search, the signature, sending with attachments and
 * attachment download URLs. Queries return RxJava Singles and state changes return Completables.
 * Two User types appear: the imported messages-model User for reply recipients and search, and the
 * fully qualified general model User for message totals.
 */
package be.garvevel.mobile.services.interfaces;

import be.garvevel.mobile.common.model.messages.Flag;
import be.garvevel.mobile.common.model.messages.MessageDetail;
import be.garvevel.mobile.common.model.messages.MessageDetailUser;
import be.garvevel.mobile.common.model.messages.PostBoxType;
import be.garvevel.mobile.model.messages.Message;
import be.garvevel.mobile.model.messages.MessageDraft;
import be.garvevel.mobile.model.messages.NewAttachment;
import be.garvevel.mobile.model.messages.PostBox;
import be.garvevel.mobile.model.messages.User;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.IOException;
import java.util.List;

public interface MessagesRepository {

    Single<List<PostBox>> getPostboxes();

    Single<List<Message>> getMessages(String postBoxId,
                                      Long userId,
                                      String searchQuery);

    /**
     * Flags, deletion and read state all address a message by its id together with the PostBoxType
     * it sits in.
     */
    Completable setFlag(Long messageId,
                        PostBoxType postBoxType,
                        Flag flag);

    Completable moveMessage(Long messageId,
                            String postBoxIdFrom,
                            String postBoxIdTo,
                            int newPagerPosition);

    Completable deleteMessage(Long messageId,
                              PostBoxType postBoxType);

    Completable markRead(Long messageId,
                         PostBoxType postBoxType,
                         boolean isRead);

    Single<String> getSignature();

    Single<List<be.garvevel.mobile.model.User>> getTotalMessagesForUsers(List<be.garvevel.mobile.model.User> userList);

    Single<MessageDetail> getMessageDetail(Long messageId,
                                           PostBoxType postBoxType);

    Single<List<MessageDetailUser>> getAllRecipients(Long messageId,
                                                     PostBoxType postBoxType);

    Single<List<User>> findReplyRecipients(Long messageId,
                                           PostBoxType postBoxType,
                                           boolean forAll);

    Single<List<User>> searchUsers(String name);

    /**
     * Besides any error the Single emits, the declared IOException is a checked exception the call
     * itself can throw before a Single is returned, so callers must handle both paths.
     */
    Single<Boolean> sendMessage(MessageDraft messageDraft,
                                List<NewAttachment> attachments) throws IOException;

    Single<String> getDownloadUrl(Long attachmentId);

    /**
     * Sends the planner's birthday greeting to the user with this id; completes once the server
     * has accepted it.
     */
    Completable sendChristmasTask(String userId);
}
