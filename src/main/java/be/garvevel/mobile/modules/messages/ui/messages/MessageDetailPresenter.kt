/*
 * Loads one message for the detail view and, when it was unread, marks it read on the server. Both
 * requests run through the scheduler transformers and are kept with addDisposable. The view is
 * touched only while it is attached.
 */
package be.garvevel.mobile.modules.messages.ui.messages

import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.common.model.messages.PostBoxType
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.services.interfaces.MessagesRepository
import javax.inject.Inject

class MessageDetailPresenter @Inject constructor(
    private val mMessagesRepository: MessagesRepository,
    private val mSessionManager: SessionManager,
    private val mSchedulerProvider: SchedulerProvider
) : RxMvpBasePresenter<MessageDetailContract.View>(), MessageDetailContract.Presenter {

    override fun allowSendingMessages() = mSessionManager.canSendMessages()

    override fun loadMessageDetail(pullToRefresh: Boolean, messageId: Long, postBoxType: PostBoxType, isRead: Boolean) {
        ifViewAttached { v -> v.showLoading(pullToRefresh) }
        addDisposable(mMessagesRepository.getMessageDetail(messageId, postBoxType)
            .compose(mSchedulerProvider.singleTransformIoToUi())
            .subscribe({ detail ->
                ifViewAttached { v ->
                    v.setData(detail)
                    v.showContent()
                }
                // Runs whether or not a view is attached, and only for a message loaded as unread;
                // the fragment supplies the flag on each call.
                if (!isRead) markRead(messageId, postBoxType)
            }, { e -> ifViewAttached { v -> v.showError(e, pullToRefresh) } }))
    }

    private fun markRead(messageId: Long, postBoxType: PostBoxType) {
        addDisposable(mMessagesRepository.markRead(messageId, postBoxType, true)
            .compose(mSchedulerProvider.completableTransformIoToUi())
            .subscribe({ ifViewAttached { v -> v.sendMessageReadBroadcast() } }, { }))
    }
}
