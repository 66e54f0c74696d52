package be.garvevel.mobile.modules.helpdesk.detail.ui;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.helpdesk.Attachment;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicketHistoryItem;

import java.util.List;

public interface HelpdeskDetailContract$View extends MvpLceeView<HelpdeskTicket> {

    /**
     * Receives the ticket's history entries once they are loaded.
     */
    void setHistory(List<HelpdeskTicketHistoryItem> historyItems);


    /**
     * Receives the ticket's attachment list.
     */
    void setAttachments(List<Attachment> attachments);
}
