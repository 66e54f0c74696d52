/*
 * Connects the new-ticket screen to its presenter. The presenter receives a
 * CreateHelpdeskTicketCommand through createTicket and answers through one of two view callbacks:
 * closeScreen with the created ticket, or showError with a status code. Both interfaces extend
 * Mosby's MVP types, so the presenter reaches the view only while the view is attached.
 */
package be.garvevel.mobile.modules.helpdesk.ticket.create.ui;

import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.network.commands.CreateHelpdeskTicketCommand;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * MVP contract between the new-ticket screen and its presenter.
 */
public interface HelpdeskTicketCreateContract {

    interface View extends MvpView {
        /**
         * The ticket was created; the screen returns it to its caller.
         */
        void closeScreen(HelpdeskTicket helpdeskTicket);

        /**
         * Creating failed with this HTTP status code (-1 when there was no HTTP response).
         */
        void showError(int error);
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * Uploads the command's attachments (if any) into a fresh upload directory, then creates the
         * ticket with it.
         */
        void createTicket(CreateHelpdeskTicketCommand createHelpdeskTicketCommand);
    }
}
