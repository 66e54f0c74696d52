/*
 * Rx success callback that keeps the list message and the reply mode until the detail arrives,
 * then passes all three to the presenter's view.
 */
package be.garvevel.mobile.utils

import be.garvevel.mobile.common.model.messages.MessageDetail
import be.garvevel.mobile.model.messages.Message
import be.garvevel.mobile.modules.messages.ui.messages.MessagesListPresenter
import io.reactivex.functions.Consumer

/**
 * The full message arrived for a reply from the message list: the view opens the reply screen
 * (to the sender, or to everyone when replyAll).
 */
class MessageDetailReply(
    private val presenter: MessagesListPresenter,
    private val message: Message,
    private val replyAll: Boolean
) : Consumer<MessageDetail> {

    override fun accept(detail: MessageDetail) {
        // When the view is null (detached), the result is dropped.
        presenter.view?.let { view -> view.showReplyMessage(message, replyAll, detail) }
    }
}
