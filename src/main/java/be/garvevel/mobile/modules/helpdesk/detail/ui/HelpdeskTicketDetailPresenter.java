/*
 * Sends each ticket action from the detail screen to the repository as a Single of the updated
 * ticket and passes the result to the attached view. Every action except markAsRead goes through
 * update, which applies the scheduler provider's io-to-ui transformer and registers the
 * subscription with addDisposable. Success and failure both land in TicketResultConsumer instances
 * bound to this presenter, so view access and error reporting live in one place. The view is
 * touched only while it is attached.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.model.helpdesk.APIUser;
import be.garvevel.mobile.model.helpdesk.HelpdeskItem;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.model.helpdesk.TicketPriority;
import be.garvevel.mobile.model.helpdesk.TicketStatus;
import be.garvevel.mobile.network.interfaces.SMSCRepository;

import io.reactivex.Single;

import javax.inject.Inject;

/**
 * Reads and changes one ticket (status, priority, item, agent, read flag) through the repository.
 */
public class HelpdeskTicketDetailPresenter extends RxMvpBasePresenter<HelpdeskTicketDetailContract.View> implements HelpdeskTicketDetailContract.Presenter {

    public SMSCRepository smscRepository;
    public SchedulerProvider schedulerProvider;

    @Inject
    public HelpdeskTicketDetailPresenter(SMSCRepository smscRepository, SchedulerProvider schedulerProvider) {
        this.smscRepository = smscRepository;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void loadTicket(HelpdeskTicket ticket) {
        // Only the id of the passed ticket is used, so the view receives the freshly fetched
        // ticket rather than the instance it passed in.
        update(smscRepository.getTicket(ticket.getId()));
    }

    /**
     * The shown ticket is flagged as read at once; the view gets the server's copy.
     */
    @Override
    public void markAsRead(HelpdeskTicket ticket) {
        // The success handler is written inline here, not shared with update, so it can also set
        // the read flag on the caller's object; failures still go to the shared consumer with id
        // 14.
        addDisposable(smscRepository.markAsRead(ticket)
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(updatedTicket -> {
                            // The captured ticket is marked read even if the view has detached.
                            ticket.setRead(true);
                            if (isViewAttached()) {
                                getView().setUpdatedTicket(updatedTicket);
                            }
                        },
                        new TicketResultConsumer(this, 14)));
    }

    @Override
    public void changeStatus(HelpdeskTicket ticket, TicketStatus status) {
        update(smscRepository.changeTicketStatus(ticket, status));
    }

    @Override
    public void changePriority(HelpdeskTicket ticket, TicketPriority priority) {
        update(smscRepository.changeTicketPriority(ticket, priority));
    }

    @Override
    public void changeItem(HelpdeskTicket ticket, HelpdeskItem item) {
        update(smscRepository.updateItemForTicket(ticket, item));
    }

    @Override
    public void changeAgent(HelpdeskTicket ticket, APIUser agent) {
        // An agent without an identifier leads to unassigning the agent the ticket currently
        // holds, read from the ticket itself, instead of assigning the passed agent.
        if (agent.getUserIdentifier() == null) {
            update(smscRepository.unassignTicketForAgent(ticket, ticket.getAgent()));
        } else {
            update(smscRepository.updateAgentForTicket(ticket, agent));
        }
    }

    /**
     * The consumer built with 13 is the success callback and the one built with 14 the error
     * callback, which is how TicketResultConsumer tells the two cases apart.
     */
    private void update(Single<HelpdeskTicket> request) {
        addDisposable(request
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(new TicketResultConsumer(this, 13),
                        new TicketResultConsumer(this, 14)));
    }
}
