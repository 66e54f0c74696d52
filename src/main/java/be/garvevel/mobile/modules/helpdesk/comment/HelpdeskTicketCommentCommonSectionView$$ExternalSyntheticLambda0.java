package be.garvevel.mobile.modules.helpdesk.comment;

import io.reactivex.functions.Consumer;

/**
 * One Consumer class serves two streams. Id 0 handles description text, and any other id handles
 * the close-ticket switch state.
 */
public final class HelpdeskTicketCommentCommonSectionView$$ExternalSyntheticLambda0 implements Consumer {
    public final int consumerId;
    public final HelpdeskTicketCommentCommonSectionView view;

    public HelpdeskTicketCommentCommonSectionView$$ExternalSyntheticLambda0(
        HelpdeskTicketCommentCommonSectionView helpdeskTicketCommentCommonSectionView, int id) {
        this.consumerId = id;
        this.view = helpdeskTicketCommentCommonSectionView;
    }

    @Override
    public final void accept(Object obj) {
        // Newlines are stored as "<br/>", so "a\nb" becomes "a<br/>b". The listener is cast to
        // HelpdeskCommentFragment, so any other listener type throws ClassCastException.
        if (this.consumerId == 0) {
            // Description text changed: store it with HTML line breaks and refresh the menu
            String description = (String) obj;
            this.view.createHelpdeskCommentCommand.description = description.replace("\n", "<br/>");
            ((HelpdeskCommentFragment) this.view.listener).getActivity().invalidateOptionsMenu();
        } else {
            // A null Boolean is stored as it is, with no unboxing.
            Boolean bool = (Boolean) obj;
            this.view.createHelpdeskCommentCommand.closeTicket = bool;
        }
    }
}
