/*
 * Declares the message list view and its presenter. The view receives messages through setData,
 * typed only as Object, and drafts through setConcepts. replyMessage, replyAllMessage and
 * forwardMessage take only a Message, while the matching view callbacks receive that Message
 * together with a MessageDetail.
 */
package be.garvevel.mobile.modules.messages.ui.messages;

import be.garvevel.mobile.common.model.messages.MessageDetail;
import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.messages.Concept;
import be.garvevel.mobile.model.messages.Message;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

/**
 * MVP contract between a message list (a post box, or the drafts) and its presenter; the data is
 * the list of messages.
 */
public interface MessagesListContract {
    interface View extends MvpLceeView<Object> {
        void setConcepts(List<Concept> result);

        void showReplyMessage(Message message, boolean fromMessageList, MessageDetail detail);

        void showForwardMessage(Message message, MessageDetail detail);
    }

    interface Presenter extends MvpPresenter<View> {
        boolean allowSendingMessages();

        void forwardMessage(Message message);

        void loadConcepts(boolean pullToRefresh);

        /**
         * skip is a boxed Long, so callers may pass null; both load methods take the same
         * parameters.
         */
        void loadMessages(boolean pullToRefresh, String postBoxId, Long skip, String searchQuery, boolean readMore);

        void loadMessagesWithCache(boolean pullToRefresh, String postBoxId, Long skip, String searchQuery, boolean readMore);

        void replyAllMessage(Message message);

        void replyMessage(Message message);
    }
}
