/*
 * Success consumer of a message-detail fetch, pairing the list's message with the fetched detail.
 */
package be.garvevel.mobile.network.utils

import be.garvevel.mobile.common.model.messages.MessageDetail
import be.garvevel.mobile.model.messages.Message
import be.garvevel.mobile.modules.messages.ui.messages.MessagesListPresenter
import io.reactivex.functions.Consumer

/**
 * The full message arrived for a forward from the message list: the view opens the forward screen
 * with its body, sender and date.
 */
class ForwardMessageSuccess(
    private val presenter: MessagesListPresenter,
    private val message: Message
) : Consumer<MessageDetail> {

    /**
     * The view is looked up when the detail arrives; if it has been detached and is null, the
     * detail is dropped without notice.
     */
    override fun accept(detail: MessageDetail) {
        presenter.view?.let { view -> view.showForwardMessage(message, detail) }
    }
}
