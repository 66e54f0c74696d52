/*
 * Contract of the ticket's content tab: the presenter fetches the ticket's conversation and hands
 * it to the view as a list of ConversationItem, and it builds attachment download links itself.
 * The view's MvpLceeView content type is the ticket.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.helpdesk.Attachment;
import be.garvevel.mobile.model.helpdesk.ConversationItem;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import java.util.List;

/**
 * MVP contract of the screen: the nested pieces (View, Presenter) stand in one outer type.
 */
public interface HelpdeskContentContract {

    interface Presenter extends MvpPresenter<View> {

        /**
         * Results arrive later through the view's showConversation or showWebserviceFailure.
         */
        void getConversationsByTicket(HelpdeskTicket ticket);

        /**
         * Returns the URL directly, without a request.
         */
        String getDownloadURL(HelpdeskTicket ticket, Attachment attachment);
    }

    interface View extends MvpLceeView<HelpdeskTicket> {
        /**
         * Replaces the whole displayed conversation with the given items.
         */
        void showConversation(List<ConversationItem> conversationItems);
    }
}
