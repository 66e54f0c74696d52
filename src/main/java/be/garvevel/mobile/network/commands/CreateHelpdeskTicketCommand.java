/*
 * Mutable carrier for the fields of a new helpdesk ticket, passed to
 * HelpdeskRepository.createTicket. Priority starts at NORMAL and the attachment list starts empty,
 * not null.
 */
package be.garvevel.mobile.network.commands;

import be.garvevel.mobile.model.helpdesk.HelpdeskItem;
import be.garvevel.mobile.model.helpdesk.TicketPriority;
import be.garvevel.mobile.network.requests.CreateAttachmentRequest;

import java.util.ArrayList;
import java.util.List;

public class CreateHelpdeskTicketCommand {

    public String title;
    public String description;
    public TicketPriority priority = TicketPriority.NORMAL;
    public HelpdeskItem item;
    public List<CreateAttachmentRequest> createAttachmentRequests = new ArrayList<>();
}
