/*
 * Lets a single class serve as both the success and the error callback of a Single, with the id
 * fixed at construction deciding how accept reads its argument. Either branch reaches the view
 * only while it is attached.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.services.utils.OkHttpUtils;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * Shared result handler of the detail presenter's ticket requests: id 13 hands the updated ticket to
 * the view, any other id reports the failure.
 */
public final class TicketResultConsumer implements Consumer<Object> {
    public final HelpdeskTicketDetailPresenter presenter;
    public final int id;

    public TicketResultConsumer(HelpdeskTicketDetailPresenter presenter, int id) {
        this.presenter = presenter;
        this.id = id;
    }

    @Override
    public void accept(Object object) {
        // With id 13 the argument must be a HelpdeskTicket, and with any other id a Throwable,
        // since each branch casts without checking.
        if (id == 13) {
            if (presenter.isViewAttached()) {
                presenter.getView().setUpdatedTicket((HelpdeskTicket) object);
            }
        } else {
            Throwable throwable = (Throwable) object;
            // The error is logged before the attachment check, so it is recorded even when no view
            // is present.
            Timber.e(throwable);
            if (presenter.isViewAttached()) {
                // The view gets only the status code that OkHttpUtils takes from the throwable,
                // not the throwable itself.
                presenter.getView().showWebserviceFailure(OkHttpUtils.getStatusCodeFromThrowable(throwable));
            }
        }
    }
}
