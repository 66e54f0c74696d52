package be.garvevel.mobile.modules.helpdesk.ticket.create.ui;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.network.interfaces.SMSCRepository;

import javax.inject.Inject;

/**
 * Holds the repository and scheduler injected for ticket creation; the shown class itself
 * subscribes to nothing.
 */
public class HelpdeskTicketCreatePresenter extends RxMvpBasePresenter<HelpdeskTicketCreateContract.View> implements HelpdeskTicketCreateContract.Presenter {

    public SMSCRepository smscRepository;
    public SchedulerProvider schedulerProvider;

    @Inject
    public HelpdeskTicketCreatePresenter(SMSCRepository smscRepository, SchedulerProvider schedulerProvider) {
        this.smscRepository = smscRepository;
        this.schedulerProvider = schedulerProvider;
    }
}
