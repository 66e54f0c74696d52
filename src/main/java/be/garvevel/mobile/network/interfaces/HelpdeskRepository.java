/*
 * Declares the helpdesk operations: reading filters, items, agents, standard texts, tickets,
 * conversations and history, and changing a ticket's priority, status, item, agent, watch state or
 * read state. Most changes emit the updated HelpdeskTicket, so callers can replace the copy they
 * hold. Comment and ticket creation take an optional upload directory for attachments. That
 * directory name can be obtained from UploadRepository.getUploadDirectory.
 */
package be.garvevel.mobile.network.interfaces;

import be.garvevel.mobile.model.helpdesk.APIUser;
import be.garvevel.mobile.model.helpdesk.Attachment;
import be.garvevel.mobile.model.helpdesk.ConversationItem;
import be.garvevel.mobile.model.helpdesk.HelpdeskFilter;
import be.garvevel.mobile.model.helpdesk.HelpdeskFilterResult;
import be.garvevel.mobile.model.helpdesk.HelpdeskItem;
import be.garvevel.mobile.model.helpdesk.HelpdeskItemStandardText;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicketComment;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicketHistoryItem;
import be.garvevel.mobile.model.helpdesk.TicketPriority;
import be.garvevel.mobile.model.helpdesk.TicketStatus;
import be.garvevel.mobile.model.helpdesk.WatchStatus;
import be.garvevel.mobile.network.commands.CreateHelpdeskTicketCommand;

import com.annimon.stream.Optional;

import io.reactivex.Single;

import java.util.List;

public interface HelpdeskRepository {

    Single<List<HelpdeskFilter>> findAllFilters();

    Single<List<HelpdeskItem>> getAllItems();

    Single<List<APIUser>> getAllAgentsForTicket(HelpdeskTicket ticket);

    Single<List<HelpdeskItemStandardText>> getStandardTexts();

    /**
     * Looks up one ticket by its number string.
     */
    Single<HelpdeskTicket> getTicket(String number);

    Single<HelpdeskFilterResult> findTicketsByFilter(HelpdeskFilter filter);

    Single<List<ConversationItem>> getConversationsByTicket(HelpdeskTicket ticket);

    /**
     * The close flag sets whether saving the reply also closes the ticket. An empty uploadDir
     * means no attachment directory goes with it.
     */
    Single<HelpdeskTicketComment> saveReply(HelpdeskTicket ticket, String text, boolean close, Optional<String> uploadDir);

    /**
     * Works like saveReply without the close flag; a note has no option to close the ticket.
     */
    Single<HelpdeskTicketComment> saveNote(HelpdeskTicket ticket, String text, Optional<String> uploadDir);

    Single<List<HelpdeskTicketHistoryItem>> getHistory(HelpdeskTicket ticket);

    Single<HelpdeskTicket> markAsRead(HelpdeskTicket ticket);

    Single<HelpdeskTicket> changeTicketPriority(HelpdeskTicket ticket, TicketPriority priority);

    Single<HelpdeskTicket> changeTicketStatus(HelpdeskTicket ticket, TicketStatus status);

    Single<HelpdeskTicket> updateItemForTicket(HelpdeskTicket ticket, HelpdeskItem item);

    Single<HelpdeskTicket> updateAgentForTicket(HelpdeskTicket ticket, APIUser user);

    /**
     * Takes the agent to remove; the emitted ticket reflects the change.
     */
    Single<HelpdeskTicket> unassignTicketForAgent(HelpdeskTicket ticket, APIUser user);

    Single<HelpdeskTicket> createTicket(CreateHelpdeskTicketCommand command, Optional<String> uploadDir);

    /**
     * Unlike every other method here it is synchronous and returns the URL directly as a String.
     */
    String getDownloadURL(HelpdeskTicket ticket, Attachment attachment);

    Single<HelpdeskTicket> setWatchStatusForTicket(HelpdeskTicket ticket, WatchStatus status);
}
