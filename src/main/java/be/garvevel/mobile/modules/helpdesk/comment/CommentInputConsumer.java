/*
 * Writes input from the comment form's reactive streams into the section view's shared
 * CreateHelpdeskCommentCommand. The fragment subscribes one instance with id 0 to the
 * description's text changes and one with id 1 to the close-ticket switch. Both write into the
 * same command object that the presenter reads when the comment is sent.
 */
package be.garvevel.mobile.modules.helpdesk.comment;

import io.reactivex.functions.Consumer;

/**
 * One Consumer class serves two streams. Id 0 handles description text, and any other id handles
 * the close-ticket switch state.
 */
public final class CommentInputConsumer implements Consumer {
    /**
     * Fixed at construction; it picks the branch in accept for every value emitted.
     */
    public final int consumerId;
    public final HelpdeskTicketCommentCommonSectionView view;

    public CommentInputConsumer(
        HelpdeskTicketCommentCommonSectionView helpdeskTicketCommentCommonSectionView, int id) {
        this.consumerId = id;
        this.view = helpdeskTicketCommentCommonSectionView;
    }

    /**
     * Each call rewrites the whole description, so the command always holds the latest text;
     * redrawing the menu lets send appear or disappear as the text fills or empties.
     */
    @Override
    public final void accept(Object obj) {
        // Newlines are stored as "<br/>", so "a\nb" becomes "a<br/>b". The listener is cast to
        // HelpdeskCommentFragment, so any other listener type throws ClassCastException.
        if (this.consumerId == 0) {
            // Description text changed: store it with HTML line breaks and refresh the menu
            this.view.createHelpdeskCommentCommand.description = ((String) obj).replace("\n", "<br/>");
            ((HelpdeskCommentFragment) this.view.listener).getActivity().invalidateOptionsMenu();
        } else {
            // A null Boolean is stored as it is, with no unboxing.
            this.view.createHelpdeskCommentCommand.closeTicket = (Boolean) obj;
        }
    }
}
