package be.garvevel.mobile.modules.helpdesk.detail.ui;

import be.garvevel.mobile.model.helpdesk.Attachment;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface HelpdeskContentContract$Presenter extends MvpPresenter<HelpdeskContentContract$View> {

    /**
     * Results arrive later through the view's showConversation or showWebserviceFailure.
     */
    void getConversationsByTicket(HelpdeskTicket ticket);

    /**
     * Returns the URL directly, without a request.
     */
    String getDownloadURL(HelpdeskTicket ticket, Attachment attachment);
}
