/*
 * Carries the reply text, the close flag and the attachments from the form to
 * HelpdeskCommentPresenter.saveComment, which treats a null description as empty and a null
 * closeTicket as false.
 */
package be.garvevel.mobile.modules.helpdesk.comment;

import be.garvevel.mobile.network.requests.CreateAttachmentRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable holder for a new reply or note on a ticket; the comment form's fields write into it and
 * the attachment list starts empty, never null.
 */
public class CreateHelpdeskCommentCommand {

    public String description;
    public Boolean closeTicket = false;
    public List<CreateAttachmentRequest> createAttachmentRequests = new ArrayList<>();
}
