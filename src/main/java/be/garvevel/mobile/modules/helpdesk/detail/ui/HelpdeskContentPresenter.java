/*
 * Fetches a ticket's conversation items from the SMSC repository and hands them, or an error
 * status, to the attached view. It also passes download URL requests straight through to the
 * repository. The subscription is passed to addDisposable in the base presenter. The scheduler
 * transformer chooses the threads for work and delivery.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.model.helpdesk.Attachment;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.network.interfaces.SMSCRepository;
import be.garvevel.mobile.services.utils.OkHttpUtils;

import javax.inject.Inject;

import timber.log.Timber;

public class HelpdeskContentPresenter extends RxMvpBasePresenter<HelpdeskContentContract.View> implements HelpdeskContentContract.Presenter {

    public SMSCRepository smscRepository;
    public SchedulerProvider schedulerProvider;

    @Inject
    public HelpdeskContentPresenter(SMSCRepository smscRepository, SchedulerProvider schedulerProvider) {
        this.smscRepository = smscRepository;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void getConversationsByTicket(HelpdeskTicket helpdeskTicket) {
        addDisposable(smscRepository.getConversationsByTicket(helpdeskTicket).compose(schedulerProvider.singleTransformIoToUi()).subscribe(conversationItems -> {
            // The view may detach while the request runs. Results that arrive for a detached view
            // are dropped.
            if (isViewAttached()) {
                getView().showConversation(conversationItems);
            }
        }, throwable -> {
            Timber.Forest.e(throwable);
            if (isViewAttached()) {
                // Errors are logged first. The view then gets the status code taken from the
                // throwable, which showWebserviceFailure turns into a message.
                getView().showWebserviceFailure(OkHttpUtils.getStatusCodeFromThrowable(throwable));
            }
        }));
    }

    @Override
    public String getDownloadURL(HelpdeskTicket ticket, Attachment attachment) {
        return smscRepository.getDownloadURL(ticket, attachment);
    }

}
