/*
 * Turns a CreateHelpdeskCommentCommand into a saved ticket comment in one reactive chain: an
 * optional attachment upload, then saveNote or saveReply, then back to the view. With no
 * attachments the chain starts from an empty Optional and no upload directory is requested. The
 * work runs on the IO scheduler, results return on the UI thread, and the subscription is tracked
 * through addDisposable.
 */
package be.garvevel.mobile.modules.helpdesk.comment;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicketComment;
import be.garvevel.mobile.network.interfaces.SMSCRepository;
import be.garvevel.mobile.network.requests.CreateAttachmentRequest;
import be.garvevel.mobile.services.utils.OkHttpUtils;

import com.annimon.stream.Optional;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Saves a reply or a note on a ticket; attachments are uploaded first into one upload directory,
 * which the comment then names.
 */
public class HelpdeskCommentPresenter extends RxMvpBasePresenter<HelpdeskCommentContract.View> implements HelpdeskCommentContract.Presenter {

    public SMSCRepository smscRepository;
    public SchedulerProvider schedulerProvider;

    @Inject
    public HelpdeskCommentPresenter(SMSCRepository smscRepository, SchedulerProvider schedulerProvider) {
        this.smscRepository = smscRepository;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void saveComment(HelpdeskTicket ticket, CreateHelpdeskCommentCommand command, boolean note) {
        // Example: with two attachments, getUploadDirectory is called once and the two uploads run
        // one after the other into that directory; the directory reaches the save only after both
        // complete, and a failed upload skips the save and goes to onSaveFailed.
        Single<Optional<String>> uploadDir = command.createAttachmentRequests.isEmpty()
                ? Single.just(Optional.<String>empty())
                : smscRepository.getUploadDirectory().flatMap(dir ->
                        Observable.fromIterable(command.createAttachmentRequests)
                                .concatMapCompletable(request -> smscRepository.uploadAttachmentRequest(dir, request))
                                .toSingleDefault(Optional.of(dir)));
        // A null description is sent as an empty string, and a null closeTicket counts as false,
        // so the Boolean is never unboxed when null.
        String description = command.description == null ? "" : command.description;
        boolean closeTicket = command.closeTicket != null && command.closeTicket;
        // closeTicket is passed only for replies; the note call does not take it.
        addDisposable(uploadDir
                .flatMap(dir -> note
                        ? smscRepository.saveNote(ticket, description, dir)
                        : smscRepository.saveReply(ticket, description, closeTicket, dir))
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(this::onCommentSaved, this::onSaveFailed));
    }

    private void onCommentSaved(HelpdeskTicketComment comment) {
        // A result that arrives after the view has detached is dropped.
        if (isViewAttached()) {
            getView().commentSaved(comment);
        }
    }

    /**
     * The error is logged even when no view is left to show it; the status code is taken from the
     * throwable for the message.
     */
    private void onSaveFailed(Throwable throwable) {
        Timber.e(throwable);
        if (isViewAttached()) {
            getView().showWebserviceFailure(OkHttpUtils.getStatusCodeFromThrowable(throwable));
        }
    }
}
