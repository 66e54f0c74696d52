/*
 * Contract of the ticket's details tab: its presenter loads the ticket's attachments and its
 * history in two separate calls, each answered through its own setter on the view, and returns
 * download URLs at once.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.helpdesk.Attachment;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicketHistoryItem;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import java.util.List;

/**
 * MVP contract of the screen: the nested pieces (View, Presenter) stand in one outer type.
 */
public interface HelpdeskDetailContract {

    /**
     * Attachments and history are requested separately. Download URLs are built on demand.
     */
    interface Presenter extends MvpPresenter<View> {

        /**
         * Answered through View.setAttachments.
         */
        void getAttachments(HelpdeskTicket ticket);

        /**
         * Answered through View.setHistory; nothing here ties this call to getAttachments or
         * orders the two.
         */
        void getHistory(HelpdeskTicket ticket);

        /**
         * Returns a URL string at once, unlike the two loaders above.
         */
        String getDownloadURL(HelpdeskTicket ticket, Attachment attachment);
    }

    interface View extends MvpLceeView<HelpdeskTicket> {

        /**
         * Receives the ticket's history entries once they are loaded.
         */
        void setHistory(List<HelpdeskTicketHistoryItem> historyItems);


        /**
         * Receives the ticket's attachment list.
         */
        void setAttachments(List<Attachment> attachments);
    }
}
