/*
 * Passes one Rx result from ticket creation to the presenter's view, and classId picks what that
 * result is. Id 0 treats the value as the created HelpdeskTicket and closes the screen with it.
 * Any other id treats it as a Throwable and shows the HTTP status code taken from it. Both
 * branches do nothing when no view is attached.
 */
package be.garvevel.mobile.modules.helpdesk.ticket.create.ui;

import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.services.utils.OkHttpUtils;

import io.reactivex.functions.Consumer;

public final class HelpdeskTicketCreateConsumer implements Consumer {
    public final int classId;
    public final HelpdeskTicketCreatePresenter presenter;

    public HelpdeskTicketCreateConsumer(HelpdeskTicketCreatePresenter helpdeskTicketCreatePresenter, int i) {
        this.classId = i;
        this.presenter = helpdeskTicketCreatePresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // The id must match the value's type, because a nonzero id with a non-Throwable value
        // fails the cast with ClassCastException.
        switch (this.classId) {
            case 0:
                HelpdeskTicketCreatePresenter helpdeskTicketCreatePresenter = this.presenter;
                HelpdeskTicket helpdeskTicket = (HelpdeskTicket) obj;
                if (helpdeskTicketCreatePresenter.isViewAttached()) {
                    helpdeskTicketCreatePresenter.getView().closeScreen(helpdeskTicket);
                    return;
                }
                return;
            default:
                HelpdeskTicketCreatePresenter helpdeskTicketCreatePresenter2 = this.presenter;
                Throwable th = (Throwable) obj;
                if (helpdeskTicketCreatePresenter2.isViewAttached()) {
                    helpdeskTicketCreatePresenter2.getView().showError(OkHttpUtils.getStatusCodeFromThrowable(th));
                    return;
                }
                return;
        }
    }
}
