/*
 * Fetches the data that the details screen shows besides the ticket itself: its attachments and
 * its history. Each request comes from the repository, is switched to the UI thread by the
 * scheduler transformer, and is registered with addDisposable so the base presenter can dispose of
 * it. Results and errors reach the view only while it is still attached. Errors are turned into a
 * status code for showWebserviceFailure. getDownloadURL is a synchronous pass-through to the
 * repository.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.model.helpdesk.Attachment;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.network.interfaces.SMSCRepository;
import be.garvevel.mobile.services.utils.OkHttpUtils;

import be.garvevel.mobile.model.helpdesk.ConversationItem;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Inject;

import timber.log.Timber;

public class HelpdeskDetailPresenter extends RxMvpBasePresenter<HelpdeskDetailContract.View> implements HelpdeskDetailContract.Presenter {
    /**
     * Both collaborators are injected through the constructor.
     */
    public SchedulerProvider schedulerProvider;
    public SMSCRepository smscRepository;

    @Inject
    public HelpdeskDetailPresenter(SMSCRepository smscRepository, SchedulerProvider schedulerProvider) {
        this.smscRepository = smscRepository;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void getAttachments(HelpdeskTicket helpdeskTicket) {
        // Attachments come from the ticket's conversations response: the attachments of all its
        // conversation items, in conversation order, are passed on.
        addDisposable(this.smscRepository.getConversationsByTicket(helpdeskTicket)
                .map(conversations -> {
                    // A conversation whose attachment list is null is skipped. For example, lists
                    // [a, b], null and [c] give [a, b, c], and no conversations give an empty
                    // list, which the attachment section shows as its empty state.
                    List<Attachment> attachments = new ArrayList<>();
                    for (ConversationItem conversation : conversations) {
                        if (conversation.getAttachments() != null) {
                            attachments.addAll(conversation.getAttachments());
                        }
                    }
                    return attachments;
                })
                .compose(this.schedulerProvider.singleTransformIoToUi())
                .subscribe(attachments -> {
                    if (isViewAttached()) {
                        ((HelpdeskDetailContract.View) getView()).setAttachments(attachments);
                    }
                }, throwable -> {
                    // Attachment errors are logged before they are reported, while history errors
                    // are reported without logging.
                    Timber.e(throwable);
                    if (isViewAttached()) {
                        ((HelpdeskDetailContract.View) getView()).showWebserviceFailure(OkHttpUtils.getStatusCodeFromThrowable(throwable));
                    }
                }));
    }

    @Override
    public String getDownloadURL(HelpdeskTicket helpdeskTicket, Attachment attachment) {
        return this.smscRepository.getDownloadURL(helpdeskTicket, attachment);
    }

    @Override
    public void getHistory(HelpdeskTicket helpdeskTicket) {
        // The history list is handed to the view unchanged.
        addDisposable(this.smscRepository.getHistory(helpdeskTicket)
                .compose(this.schedulerProvider.singleTransformIoToUi())
                .subscribe(items -> {
                    if (isViewAttached()) {
                        ((HelpdeskDetailContract.View) getView()).setHistory(items);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        ((HelpdeskDetailContract.View) getView()).showWebserviceFailure(OkHttpUtils.getStatusCodeFromThrowable(throwable));
                    }
                }));
    }
}
