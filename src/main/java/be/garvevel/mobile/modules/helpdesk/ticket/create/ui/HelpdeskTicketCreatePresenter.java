/*
 * Each createTicket call builds one Rx chain. It optionally uploads the attachments into a
 * directory fetched from the repository, then calls createTicket with that directory, then applies
 * the provider's IO-to-UI transformer before results reach the view. The subscription is handed to
 * the base presenter through addDisposable. On success the screen closes with the returned ticket.
 * On failure the error is logged and its status code shown, and the view is touched only while
 * attached.
 */
package be.garvevel.mobile.modules.helpdesk.ticket.create.ui;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.network.commands.CreateHelpdeskTicketCommand;
import be.garvevel.mobile.network.interfaces.SMSCRepository;
import be.garvevel.mobile.services.utils.OkHttpUtils;

import com.annimon.stream.Optional;

import io.reactivex.Observable;
import io.reactivex.Single;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Creates a ticket through the repository (attachments uploaded first) and reports the result to the
 * view.
 */
public class HelpdeskTicketCreatePresenter extends RxMvpBasePresenter<HelpdeskTicketCreateContract.View> implements HelpdeskTicketCreateContract.Presenter {

    public SMSCRepository smscRepository;
    public SchedulerProvider schedulerProvider;

    @Inject
    public HelpdeskTicketCreatePresenter(SMSCRepository smscRepository, SchedulerProvider schedulerProvider) {
        this.smscRepository = smscRepository;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void createTicket(CreateHelpdeskTicketCommand createHelpdeskTicketCommand) {
        // With no attachments, no directory is fetched and createTicket gets an empty Optional.
        // Otherwise concatMapCompletable uploads requests one at a time in list order (with three,
        // the second starts only after the first completes), and the directory is emitted only
        // after the last upload. A failed upload errors the chain, so no ticket is created.
        Single<Optional<String>> uploadDir = createHelpdeskTicketCommand.createAttachmentRequests.isEmpty()
                ? Single.just(Optional.<String>empty())
                : smscRepository.getUploadDirectory().flatMap(dir ->
                        Observable.fromIterable(createHelpdeskTicketCommand.createAttachmentRequests)
                                .concatMapCompletable(request -> smscRepository.uploadAttachmentRequest(dir, request))
                                .toSingleDefault(Optional.of(dir)));
        // The transformer wraps the whole chain, directory fetch and uploads included, not just
        // the ticket call.
        addDisposable(uploadDir
                .flatMap(dir -> smscRepository.createTicket(createHelpdeskTicketCommand, dir))
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(this::onTicketCreated, this::onCreateFailed));
    }

    private void onTicketCreated(HelpdeskTicket helpdeskTicket) {
        if (isViewAttached()) {
            getView().closeScreen(helpdeskTicket);
        }
    }

    /**
     * Logging happens before the view check, so failures are recorded even when no view is
     * attached.
     */
    private void onCreateFailed(Throwable throwable) {
        Timber.e(throwable);
        if (isViewAttached()) {
            getView().showError(OkHttpUtils.getStatusCodeFromThrowable(throwable));
        }
    }
}
