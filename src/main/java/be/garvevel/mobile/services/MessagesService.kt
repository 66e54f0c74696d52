/*
 * Calls the messages API through Retrofit, building each request body as a positional JSON array
 * string and each URL with getUrl from the "Messages" module and an action name. Delete, mark-read
 * and flag operations post an Otto bus event when the method is called, before the returned
 * Completable is subscribed or the request completes. Results are passed through as Singles,
 * converted to Completables, or mapped (download URL, signature, per-user totals). Sending is
 * delegated to SendMessageSubscriber, which receives this service.
 */
package be.garvevel.mobile.services

import android.annotation.SuppressLint
import be.garvevel.mobile.SendMessageSubscriber
import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.common.model.messages.Flag
import be.garvevel.mobile.common.model.messages.MessageDetail
import be.garvevel.mobile.common.model.messages.MessageDetailUser
import be.garvevel.mobile.common.model.messages.PostBoxType
import be.garvevel.mobile.core.interfaces.ISessionManager
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager
import be.garvevel.mobile.core.interfaces.IUserManager
import be.garvevel.mobile.events.MessagesMessageDeletedEvent
import be.garvevel.mobile.events.MessagesMessageFlaggedEvent
import be.garvevel.mobile.events.MessagesMessageReadEvent
import be.garvevel.mobile.logging.interfaces.ICrashLogger
import be.garvevel.mobile.model.messages.Message
import be.garvevel.mobile.model.messages.MessageDraft
import be.garvevel.mobile.model.messages.NewAttachment
import be.garvevel.mobile.model.messages.PostBox
import be.garvevel.mobile.model.messages.User
import be.garvevel.mobile.network.BaseApiService
import be.garvevel.mobile.services.interfaces.IMessagesService
import be.garvevel.mobile.services.retrofit.RetrofitMessagesService
import com.google.gson.Gson
import com.squareup.otto.Bus
import io.reactivex.Completable
import io.reactivex.Single
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import javax.inject.Inject

class MessagesService @Inject constructor(
    manager: ISessionManager,
    val userManager: IUserManager,
    val schedulerProvider: SchedulerProvider,
    val mGson: Gson,
    val mCrashLogger: ICrashLogger,
    val mBus: Bus,
    val service: RetrofitMessagesService,
    sharedPreferencesManager: ISharedPreferencesManager
) : BaseApiService(manager, sharedPreferencesManager), IMessagesService {
    /**
     * The deleted event is posted first, so a null type still posts it before the !! below throws
     * NullPointerException and no request is built.
     */
    override fun deleteMessage(id: Long?, type: PostBoxType?): Completable {
        mBus.post(MessagesMessageDeletedEvent(id))
        return service.deleteMessage(
            getUrl("Messages", "deletemsg"),
            JSONArray().apply {
                put(id)
                put(type!!.toString())
            }.toString()
        ).toCompletable()
    }

    /**
     * Body order is id, post box type, then the forall boolean.
     */
    override fun findReplyRecipients(id: Long?, postboxType: PostBoxType?, forall: Boolean): Single<List<User>> {
        return service.findReplyRecipients(
            getUrl("Messages", "findreplyrecipients"),
            JSONArray().apply {
                put(id)
                put(postboxType!!.toString())
                put(forall)
            }.toString()
        )
    }

    override fun getAllRecipients(id: Long?, type: PostBoxType?): Single<List<MessageDetailUser>> =
        service.getAllRecipients(
            getUrl("Messages", "getallrecipients"),
            JSONArray().apply {
                put(id)
                put(type!!.toString())
            }.toString()
        )

    /**
     * The body holds only the draft id; DownloadUrlMapper converts the response into the emitted
     * string.
     */
    override fun getDownloadUrl(draftId: Long?): Single<String> {
        return service.getDownloadUrl(
            getUrl("Messages", "downloadUrl"),
            JSONArray().apply {
                put(draftId)
            }.toString()
        )
            .map(DownloadUrlMapper())
    }

    override fun getMessageDetail(id: Long?, type: PostBoxType?): Single<MessageDetail> =
        service.getMessageDetail(
            getUrl("Messages", "messagedetail"),
            JSONArray().apply {
                put(id)
                put(type!!.toString())
            }.toString()
        )

    /**
     * messageState is optional: when null the array has two elements, [fromCount, postboxId],
     * otherwise three.
     */
    override fun getMessages(fromCount: String?, postboxId: Long?, messageState: String?): Single<List<Message>> {
        return service.getMessages(
            getUrl("Messages", "messages"),
            JSONArray().apply {
                put(fromCount)
                put(postboxId)
                if (messageState != null) {
                    put(messageState)
                }
            }.toString()
        )
    }

    /**
     * No body is sent; null is passed as the payload.
     */
    override fun getPostboxes(): Single<List<PostBox>> = service.getPostboxes(getUrl("Messages", "postbox"), null)

    override fun getSignature(): Single<String> {
        return service.getSignature(getUrl("Messages", "getsignature"), null)
            .map(SignatureMapper())
    }

    /**
     * Each local user becomes an object with ssID, userID and userLT; a JSONException leaves that
     * object partly filled, but it is still added.
     */
    override fun getTotalMessagesForUsers(mUsers: List<be.garvevel.mobile.model.User>): Single<List<be.garvevel.mobile.model.User>> {
        val jsonArray = JSONArray()
        for (user in mUsers) {
            val obj = JSONObject()
            try {
                obj.put("ssID", user.ssID)
                obj.put("userID", user.userID)
                obj.put("userLT", user.userLT)
            } catch (e: JSONException) {
                Timber.e(e)
            }
            jsonArray.put(obj)
        }
        // The array is wrapped in another pair of brackets, so the body is a one-element array
        // holding the user list, e.g. [[{...},{...}]].
        return service.getTotalMessagesForUsers(
            getUrl("Messages", "totalmessagesforusers"),
            StringBuilder("[").append(jsonArray.toString()).append("]").toString()
        ).map { totalMessages ->
            val users: MutableList<be.garvevel.mobile.model.User> = userManager.getAllUsers()
            for (mTotalMessages in totalMessages) {
                for (mUser in users) {
                    // Users are matched by garvevelUniqueID; the first match wins and counts
                    // without a match are ignored.
                    if (mUser.garvevelUniqueID == mTotalMessages.garvevelUniqueID) {
                        mUser.apply {
                            unReadMessageCount = mTotalMessages.totalMessages
                        }
                        userManager.saveUser(mUser)
                        break
                    }
                }
            }
            userManager.getAllUsers()
        }
    }

    override fun markRead(id: Long?, type: PostBoxType?, markRead: Boolean): Completable {
        // The action name, not the body, decides between marking read and unread.
        val action = if (markRead) "markread" else "markunread"
        mBus.post(MessagesMessageReadEvent(id, markRead))

        return service.markRead(
            getUrl("Messages", action),
            JSONArray().apply {
                put(id)
                put(type!!.toString())
            }.toString()
        ).toCompletable()
    }

    /**
     * Body order is id, target post box, target post box type, then archivall.
     */
    override fun moveMessage(id: Long?, movePostbox: String?, movePostboxType: String?, archivall: Int): Completable {
        return service.moveMessage(
            getUrl("Messages", "movemsg"),
            JSONArray().apply {
                put(id)
                put(movePostbox)
                put(movePostboxType)
                put(archivall)
            }.toString()
        ).toCompletable()
    }

    /**
     * Leading and trailing characters up to and including space, control characters among them,
     * are trimmed from the query before it is sent.
     */
    override fun searchUsers(query: String): Single<List<User>> =
        service.searchUsers(
            getUrl("Messages", "searchuser"),
            JSONArray().apply { put(query.trim { it <= ' ' }) }.toString()
        )

    @SuppressLint("CheckResult")
    @Throws(SecurityException::class, OutOfMemoryError::class)
    override fun sendMessage(messageDraft: MessageDraft?, attachments: List<NewAttachment>?): Single<Boolean> {
        // Single.create runs the subscriber's logic each time the returned Single is subscribed;
        // SendMessageSubscriber receives this service along with the draft and attachments.
        return Single.create(
            SendMessageSubscriber(
                this,
                messageDraft,
                attachments
            )
        )
    }

    override fun setFlag(id: Long?, type: PostBoxType?, flag: Flag?): Completable {
        mBus.post(MessagesMessageFlaggedEvent(id, flag))
        return service.setFlag(
            getUrl("Messages", "setflag"),
            JSONArray().apply {
                put(id)
                put(type!!.toString())
                // A null flag throws here, after the flagged event has already been posted;
                // Flag.none is sent as an empty string and any other flag as its toString value.
                if (flag!! != Flag.none) {
                    put(flag.toString())
                } else {
                    put("")
                }
            }.toString()
        ).toCompletable()
    }
}
