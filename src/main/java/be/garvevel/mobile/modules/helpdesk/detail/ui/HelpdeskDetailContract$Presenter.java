package be.garvevel.mobile.modules.helpdesk.detail.ui;

import be.garvevel.mobile.model.helpdesk.Attachment;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * Attachments and history are requested separately. Download URLs are built on demand.
 */
public interface HelpdeskDetailContract$Presenter extends MvpPresenter<HelpdeskDetailContract$View> {

    void getAttachments(HelpdeskTicket ticket);

    void getHistory(HelpdeskTicket ticket);

    String getDownloadURL(HelpdeskTicket ticket, Attachment attachment);
}
