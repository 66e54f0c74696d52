/*
 * Declares the helpdesk operations the app uses: creating and loading tickets, replies and notes
 * with an optional file, changing status, priority, agent, item and watch state, and reading
 * conversations, history, standard texts and filters. Ticket changes return the updated
 * HelpdeskTicket, so callers can replace their copy with the server's. The Retrofit layer below
 * addresses tickets by id string, so these methods take domain objects and leave it to the
 * implementation to pull out the id and build the request bodies.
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

public interface IHelpdeskService {

    /**
     * ticketUid is optional. An empty Optional means the caller supplies no ticket id.
     */
    Single<HelpdeskTicket> createTicket(
            CreateHelpdeskTicketCommand command,
            Optional<String> ticketUid);

    Single<HelpdeskTicket> getTicket(String ticketUid);

    /**
     * The Retrofit layer has separate endpoints for a plain reply and a reply that also closes the
     * ticket, and isCloseTicket is the flag that tells these two cases apart here.
     */
    Single<HelpdeskTicketComment> saveReply(
            HelpdeskTicket ticket, String comment,
            boolean isCloseTicket, Optional<String> file);

    Single<HelpdeskTicketComment> saveNote(
            HelpdeskTicket ticket, String comment,
            Optional<String> file);

    Single<List<HelpdeskItem>> getAllItems();

    Single<HelpdeskTicket> changeTicketStatus(HelpdeskTicket ticket, TicketStatus newStatus);

    Single<HelpdeskTicket> changeTicketPriority(HelpdeskTicket ticket, TicketPriority newPriority);

    Single<HelpdeskTicket> updateAgentForTicket(HelpdeskTicket ticket, APIUser agent);

    Single<HelpdeskTicket> unassignTicketForAgent(HelpdeskTicket ticket, APIUser agent);

    /**
     * WatchStatus takes the place of two Retrofit calls on the same path, a POST to watch and a
     * DELETE to stop watching.
     */
    Single<HelpdeskTicket> setWatchStatusForTicket(
            HelpdeskTicket ticket, WatchStatus watchStatus);

    Single<HelpdeskTicket> markAsRead(HelpdeskTicket ticket);

    Single<HelpdeskTicket> updateItemForTicket(HelpdeskTicket ticket, HelpdeskItem item);

    Single<List<ConversationItem>> getConversationsByTicket(HelpdeskTicket ticket);

    Single<List<HelpdeskItemStandardText>> getStandardTexts();

    /**
     * Returns a plain String rather than a Single, so the result is available without subscribing.
     */
    String getDownloadURL(HelpdeskTicket ticket, Attachment attachment);

    Single<List<HelpdeskFilter>> findAllFilters();

    /**
     * Returns a HelpdeskFilterResult, while the Retrofit call returns a GetTicketsByFilterResponse
     * wrapper.
     */
    Single<HelpdeskFilterResult> findTicketsByFilter(HelpdeskFilter filter);

    /**
     * Returns a flat list of agents, while the Retrofit call returns a GetAgentsForTicketResponse
     * wrapper.
     */
    Single<List<APIUser>> getAllAgentsForTicket(HelpdeskTicket ticket);

    Single<List<HelpdeskTicketHistoryItem>> getHistory(HelpdeskTicket ticket);
}
