/*
 * Splits the comment form into a view, which holds the ticket and is told once the comment is
 * stored, and a presenter with a single action, saveComment. The note flag chooses between a note
 * and a reply, and failures reach the view through showWebserviceFailure.
 */
package be.garvevel.mobile.modules.helpdesk.comment;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicketComment;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * MVP contract between the reply/note form of a helpdesk ticket and its presenter.
 */
public interface HelpdeskCommentContract {

    interface View extends MvpLceeView<HelpdeskTicket> {
        /**
         * The reply or note was saved.
         */
        void commentSaved(HelpdeskTicketComment comment);
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * Uploads the command's attachments (if any) into a fresh upload directory, then saves the
         * reply (closing the ticket when asked) or the note.
         */
        void saveComment(HelpdeskTicket ticket, CreateHelpdeskCommentCommand command, boolean note);
    }
}
