/*
 * Declares the message detail view and its presenter; the view takes a MessageDetail through the
 * loading, content and error states of MvpLceeView. In MessageDetailPresenter,
 * sendMessageReadBroadcast is called only after the server has marked the message read.
 */
package be.garvevel.mobile.modules.messages.ui.messages;

import be.garvevel.mobile.common.model.messages.MessageDetail;
import be.garvevel.mobile.common.model.messages.PostBoxType;
import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * MVP contract between one opened message and its presenter; the data is the message detail.
 */
public interface MessageDetailContract {
    interface View extends MvpLceeView<MessageDetail> {
        /**
         * Tells the rest of the app (the dashboard badge) that a message was marked read.
         */
        void sendMessageReadBroadcast();
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * Loads the message; an unread message is marked read on the server once it is shown.
         */
        void loadMessageDetail(boolean pullToRefresh, long messageId, PostBoxType postBoxType, boolean isRead);

        /**
         * True when the session may send messages; when it is false, the fragment hides reply,
         * reply-all and forward.
         */
        boolean allowSendingMessages();
    }
}
