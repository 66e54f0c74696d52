/*
 * Loads the message list, concept drafts and single-message details for forwarding or replying,
 * and hands each result to the attached view. Message and detail requests run through
 * singleTransformIoToUi and are registered with addDisposable. Their success handlers are given
 * this presenter, and any failure goes to showError on the view if one is attached. The presenter
 * passes itself to DashboardCacheDurationManager.isCacheExpired and exposes its last fetch time
 * through getLastFetchTimeStamp.
 */
package be.garvevel.mobile.modules.messages.ui.messages

import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.model.messages.Message
import be.garvevel.mobile.modules.dashboard.CacheDurationAware
import be.garvevel.mobile.modules.dashboard.DashboardCacheDurationManager
import be.garvevel.mobile.network.utils.ForwardMessageSuccess
import be.garvevel.mobile.services.ListViewAction
import be.garvevel.mobile.services.interfaces.MessageConceptsRepository
import be.garvevel.mobile.services.interfaces.MessagesRepository
import be.garvevel.mobile.services.responses.SuccessCallback
import be.garvevel.mobile.utils.MessagesSuccess
import be.garvevel.mobile.utils.MessageDetailReply

import com.annimon.stream.Optional

import org.joda.time.DateTime

import javax.inject.Inject

class MessagesListPresenter @Inject constructor(
    private val mMessagesRepository: MessagesRepository,
    private val mMessageConceptsService: MessageConceptsRepository,
    private val mSessionManager: SessionManager,
    private val mSchedulerProvider: SchedulerProvider
) : RxMvpBasePresenter<MessagesListContract.View>(), MessagesListContract.Presenter, CacheDurationAware {

    val mMessages: MutableList<Message> = ArrayList()
    /**
     * Empty means no fetch time is held. It is returned as is by getLastFetchTimeStamp.
     */
    var lastFetchTimeStampOptional: com.annimon.stream.Optional<DateTime> = com.annimon.stream.Optional.empty()

    override fun allowSendingMessages() = mSessionManager.canSendMessages()

    override fun forwardMessage(message: Message) {
        addDisposable(mMessagesRepository.getMessageDetail(message.id, message.postBoxType)
                .compose(mSchedulerProvider.singleTransformIoToUi())
                .subscribe(ForwardMessageSuccess(this, message),
                        { ifViewAttached { v -> v.showError(it, false) } }))
    }

    override fun getLastFetchTimeStamp(): Optional<DateTime> = lastFetchTimeStampOptional

    override fun loadConcepts(periodBeyond: Boolean) {
        // view!! throws if no view is attached, so this may only be called while attached; the
        // concepts callback itself checks attachment again.
        view!!.showLoading(periodBeyond)
        mMessageConceptsService.getConcepts(SuccessCallback { ifViewAttached { v -> ListViewAction(it, 4).run(v) } })
    }

    override fun loadMessages(periodBeyond: Boolean, parentId: String, skip: Long?, msgId: String?, readMore: Boolean) {
        // skip must be non-null: a null skip throws here, before any loading indicator is shown.
        loadMessagesPage(periodBeyond, parentId, skip!!, msgId, readMore)
    }

    override fun loadMessagesWithCache(periodBeyond: Boolean, parentId: String, skip: Long?, msgId: String?, readMore: Boolean) {
        // A load happens only when another period is asked for or the cache is reported expired
        // for this presenter; otherwise nothing happens, not even a loading indicator. The
        // caller's msgId is dropped and null is requested instead.
        if (periodBeyond || DashboardCacheDurationManager.isCacheExpired(this)) {
            loadMessagesPage(periodBeyond, parentId, skip!!, null, readMore)
        }
    }

    override fun replyAllMessage(message: Message) {
        replyMessage(message, true)
    }

    override fun replyMessage(message: Message) {
        replyMessage(message, false)
    }

    /**
     * Shared by both load paths: shows loading, requests the page at skip, and gives
     * MessagesSuccess the readMore flag along with the result.
     */
    fun loadMessagesPage(periodBeyond: Boolean, parentId: String, skip: Long, msgId: String?, readMore: Boolean) {
        view!!.showLoading(periodBeyond)
        addDisposable(mMessagesRepository.getMessages(parentId, skip, msgId)
                .compose(mSchedulerProvider.singleTransformIoToUi())
                .subscribe(MessagesSuccess(this, readMore),
                        {
                            ifViewAttached { v -> v.showError(it, false) }
                            // A failed load clears the stored fetch time, so getLastFetchTimeStamp
                            // reports empty afterwards.
                            lastFetchTimeStampOptional = com.annimon.stream.Optional.empty()
                        }))
    }

    /**
     * Both reply variants end here. The full detail is fetched first and MessageDetailReply
     * receives the original message and the replyAll flag. forwardMessage follows the same pattern
     * with ForwardMessageSuccess.
     */
    fun replyMessage(message: Message, replyAll: Boolean) {
        addDisposable(mMessagesRepository.getMessageDetail(message.id, message.postBoxType)
                .compose(mSchedulerProvider.singleTransformIoToUi())
                .subscribe(MessageDetailReply(this, message, replyAll)) { ifViewAttached { v -> v.showError(it, false) } })
    }
}
