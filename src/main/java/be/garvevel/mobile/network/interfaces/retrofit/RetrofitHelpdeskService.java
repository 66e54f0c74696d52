/*
 * Maps the helpdesk REST API onto Retrofit calls. Each path is built from the shared API_PREFIX,
 * and tickets are addressed by an id string in the path. Writes send JSON request objects as
 * @Body, and most of them return the updated ticket or the new comment. Watching and unwatching
 * use the same path, told apart only by the HTTP method.
 */
package be.garvevel.mobile.network.interfaces.retrofit;

import be.garvevel.mobile.model.helpdesk.ConversationItem;
import be.garvevel.mobile.model.helpdesk.HelpdeskFilter;
import be.garvevel.mobile.model.helpdesk.HelpdeskItem;
import be.garvevel.mobile.model.helpdesk.HelpdeskItemStandardText;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicketComment;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicketHistoryItem;
import be.garvevel.mobile.network.requests.AssignTicketRequest;
import be.garvevel.mobile.network.requests.ChangeHelpdeskItemRequest;
import be.garvevel.mobile.network.requests.ChangeTicketPriorityRequest;
import be.garvevel.mobile.network.requests.ChangeTicketStatusRequest;
import be.garvevel.mobile.network.requests.CreateCommentRequest;
import be.garvevel.mobile.network.requests.CreateHelpdeskTicketRequest;
import be.garvevel.mobile.network.responses.GetAgentsForTicketResponse;
import be.garvevel.mobile.network.responses.GetTicketsByFilterResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RetrofitHelpdeskService {
    /**
     * The prefix has no leading slash, so every endpoint here resolves under the base URL's path.
     * A base ending in "/app/" turns "tickets/" into "/app/helpdesk/api/v1/tickets/". Trailing
     * slashes in the paths below are sent exactly as written.
     */
    String API_PREFIX = "helpdesk/api/v1/";

    @POST(API_PREFIX + "tickets/")
    Single<HelpdeskTicket> createTicket(@Body CreateHelpdeskTicketRequest ticket);

    /**
     * Retrofit percent-encodes the ticketId value, so a slash inside an id becomes %2F and does
     * not add a path segment.
     */
    @GET(API_PREFIX + "tickets/{ticketId}")
    Single<HelpdeskTicket> getTicket(@Path("ticketId") String ticketId);

    @POST(API_PREFIX + "tickets/{ticketId}/replies/")
    Single<HelpdeskTicketComment> saveReply(
            @Path("ticketId") String ticketId,
            @Body CreateCommentRequest ticketComment);

    /**
     * Takes the same comment body as saveReply. Only the extra "close-ticket" segment marks the
     * reply as also closing the ticket.
     */
    @POST(API_PREFIX + "tickets/{ticketId}/replies/close-ticket")
    Single<HelpdeskTicketComment> saveReplyAndCloseTicket(
            @Path("ticketId") String ticketId,
            @Body CreateCommentRequest ticketComment);

    /**
     * Notes use the same request type as replies but post to their own "notes/" collection.
     */
    @POST(API_PREFIX + "tickets/{ticketId}/notes/")
    Single<HelpdeskTicketComment> saveNote(
            @Path("ticketId") String ticketId,
            @Body CreateCommentRequest ticketComment);

    @POST(API_PREFIX + "tickets/{ticketId}/change-status")
    Single<HelpdeskTicket> changeTicketStatus(@Path("ticketId") String ticketId,
                                              @Body ChangeTicketStatusRequest changeTicketStatusRequest);

    @POST(API_PREFIX + "tickets/{ticketId}/change-priority")
    Single<HelpdeskTicket> changeTicketPriority(@Path("ticketId") String ticketId,
                                                @Body ChangeTicketPriorityRequest changeTicketPriorityRequest);

    @GET(API_PREFIX + "items/")
    Single<List<HelpdeskItem>> getItems();

    /**
     * assign and unassign both send an AssignTicketRequest and differ only in the last path
     * segment.
     */
    @POST(API_PREFIX + "tickets/{ticketId}/assign")
    Single<HelpdeskTicket> updateAgentForTicket(@Path("ticketId") String ticketId,
                                                @Body AssignTicketRequest assignTicketRequest);

    @POST(API_PREFIX + "tickets/{ticketId}/unassign")
    Single<HelpdeskTicket> unassignTicketForAgent(@Path("ticketId") String ticketId,
                                                  @Body AssignTicketRequest assignTicketRequest);

    /**
     * POST on the watch path adds a watch. DELETE on the same path, below, removes it, and both
     * return the updated ticket.
     */
    @POST(API_PREFIX + "tickets/{ticketId}/watch/")
    Single<HelpdeskTicket> watchTicket(@Path("ticketId") String ticketId);

    @DELETE(API_PREFIX + "tickets/{ticketId}/watch/")
    Single<HelpdeskTicket> unwatchTicket(@Path("ticketId") String ticketId);

    @POST(API_PREFIX + "tickets/{ticketId}/mark-read")
    Single<HelpdeskTicket> markAsRead(@Path("ticketId") String ticketId);

    @POST(API_PREFIX + "tickets/{ticketId}/change-item")
    Single<HelpdeskTicket> updateItemForTicket(@Path("ticketId") String ticketId,
                                               @Body ChangeHelpdeskItemRequest changeHelpdeskItemRequest);

    @GET(API_PREFIX + "tickets/{ticketId}/conversation")
    Single<List<ConversationItem>> getConversationsByTicket(@Path("ticketId") String ticketId);

    @GET(API_PREFIX + "standard-texts/")
    Single<List<HelpdeskItemStandardText>> getStandardTexts();

    @GET(API_PREFIX + "filters/")
    Single<List<HelpdeskFilter>> getHelpdeskFilters();

    /**
     * Addressed by filter id, not ticket id. The result comes back wrapped in
     * GetTicketsByFilterResponse, not as a bare list.
     */
    @GET(API_PREFIX + "tickets/filter/{filterId}")
    Single<GetTicketsByFilterResponse> getHelpdeskTicketsByFilter(@Path("filterId") String filterId);

    /**
     * Returns a wrapper object rather than a list, unlike most other list endpoints here.
     */
    @GET(API_PREFIX + "tickets/{ticketId}/list-possible-agents")
    Single<GetAgentsForTicketResponse> getAgentsForTicket(@Path("ticketId") String ticketId);

    @GET(API_PREFIX + "tickets/{ticketId}/history")
    Single<List<HelpdeskTicketHistoryItem>> getHistory(@Path("ticketId") String ticketId);
}
