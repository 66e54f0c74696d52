/*
 * Rx success callback that merges a page into the presenter's shared mMessages list and pushes the
 * merged list to its view.
 */
package be.garvevel.mobile.utils

import be.garvevel.mobile.model.messages.Message
import be.garvevel.mobile.modules.messages.ui.messages.MessagesListPresenter
import com.annimon.stream.Optional
import io.reactivex.functions.Consumer
import org.joda.time.DateTime

/**
 * A page of messages arrived for the message list: a first page (the callers pass readMore true for
 * it) replaces what was shown, a further page (readMore false) is added after it. The fetch time is
 * kept for the dashboard cache check.
 */
class MessagesSuccess(
    private val presenter: MessagesListPresenter,
    private val readMore: Boolean
) : Consumer<List<Message>> {

    override fun accept(messages: List<Message>) {
        // The fetch time is stamped on every success, even when the page is empty.
        presenter.lastFetchTimeStampOptional = Optional.of(DateTime.now())
        if (readMore) presenter.mMessages.clear()
        presenter.mMessages.addAll(messages)
        presenter.view?.let { view ->
            view.setData(ArrayList(presenter.mMessages))
            if (presenter.mMessages.isEmpty()) view.showEmpty() else view.showContent()
        }
    }
}
