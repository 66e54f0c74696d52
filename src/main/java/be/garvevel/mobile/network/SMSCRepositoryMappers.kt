/*
 * Adapts server replies into the values that the repository's RxJava chains emit; each mapper is
 * an io.reactivex Function placed in a map step. The listing mappers all delegate to
 * DirectoryListingResultResponseMapper and differ only in the call they are attached to, so a
 * change to the shape of a listing belongs there. CommunityMapper and FilterResultMapper carry a
 * constructor value into their result, which ties each instance to one request. AgentMapper reads
 * the live session from the repository it is given, at the moment the reply is mapped.
 */
package be.garvevel.mobile.network

import be.garvevel.mobile.model.helpdesk.APIUser
import be.garvevel.mobile.model.helpdesk.HelpdeskFilter
import be.garvevel.mobile.model.helpdesk.HelpdeskFilterResult
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskItem
import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.model.mydoc.DirectoryListingItem
import be.garvevel.mobile.network.interfaces.retrofit.DirectoryListingResultResponse
import be.garvevel.mobile.network.interfaces.retrofit.IntradeskDirectoryListingResponse
import be.garvevel.mobile.network.mappers.DirectoryListingResultResponseMapper
import be.garvevel.mobile.network.responses.GetAgentsForTicketResponse
import be.garvevel.mobile.network.responses.GetTicketsByFilterResponse
import io.reactivex.functions.Function

/*
 * The response mappers of SMSCRepositoryImpl. A My documents listing becomes its folders followed by
 * its files, an intradesk listing its folders, files and weblinks (DirectoryListingResultResponseMapper).
 */

/** The root of the user's documents. */
class GetUserFilesMapper : Function<DirectoryListingResultResponse, List<DirectoryListingItem>> {
    override fun apply(response: DirectoryListingResultResponse) = DirectoryListingResultResponseMapper.map(response)
}

/** One folder of the user's documents. */
class GetUserFilesInFolderMapper : Function<DirectoryListingResultResponse, List<DirectoryListingItem>> {
    override fun apply(response: DirectoryListingResultResponse) = DirectoryListingResultResponseMapper.map(response)
}

/** The user's favourite documents. */
class MyDocumentsMapper : Function<DirectoryListingResultResponse, List<DirectoryListingItem>> {
    override fun apply(response: DirectoryListingResultResponse) = DirectoryListingResultResponseMapper.map(response)
}

/** The root of the documents trash. */
class GetTrashedFilesMapper : Function<DirectoryListingResultResponse, List<DirectoryListingItem>> {
    override fun apply(response: DirectoryListingResultResponse) = DirectoryListingResultResponseMapper.map(response)
}

/** One folder of the documents trash. */
class GetTrashedFilesInFolderMapper : Function<DirectoryListingResultResponse, List<DirectoryListingItem>> {
    override fun apply(response: DirectoryListingResultResponse) = DirectoryListingResultResponseMapper.map(response)
}

/** A recent file is shown as a listing item of its own. */
class RecentFileMapper : Function<DirectoryListingFile, DirectoryListingItem> {
    /**
     * No conversion happens: a DirectoryListingFile already is a DirectoryListingItem, so the same
     * object is passed on.
     */
    override fun apply(file: DirectoryListingFile): DirectoryListingItem = file
}

/** The intradesk root of a platform, followed by the communities the caller already has. */
class CommunityMapper(private val communities: List<NewIntradeskItem>) :
    Function<IntradeskDirectoryListingResponse, List<NewIntradeskItem>> {
    /**
     * The captured communities list goes unchanged to the two-argument map overload, which
     * combines it with the listing.
     */
    override fun apply(response: IntradeskDirectoryListingResponse) =
        DirectoryListingResultResponseMapper.map(response, communities)
}

/** One intradesk folder. */
class UserItemsMapper : Function<IntradeskDirectoryListingResponse, List<NewIntradeskItem>> {
    /**
     * Resolves to the IntradeskDirectoryListingResponse overload of map, the same one the four
     * intradesk mappers below use.
     */
    override fun apply(response: IntradeskDirectoryListingResponse) = DirectoryListingResultResponseMapper.map(response)
}

/** The recent intradesk items. */
class RecentIntradeskItemsMapper : Function<IntradeskDirectoryListingResponse, List<NewIntradeskItem>> {
    override fun apply(response: IntradeskDirectoryListingResponse) = DirectoryListingResultResponseMapper.map(response)
}

/** The favourite intradesk items. */
class FavouriteIntradeskItemsMapper : Function<IntradeskDirectoryListingResponse, List<NewIntradeskItem>> {
    override fun apply(response: IntradeskDirectoryListingResponse) = DirectoryListingResultResponseMapper.map(response)
}

/** The root of a platform's intradesk trash. */
class TrashedIntradeskItemsMapper : Function<IntradeskDirectoryListingResponse, List<NewIntradeskItem>> {
    override fun apply(response: IntradeskDirectoryListingResponse) = DirectoryListingResultResponseMapper.map(response)
}

/** One folder of a platform's intradesk trash. */
class TrashedIntradeskItemsInFolderMapper : Function<IntradeskDirectoryListingResponse, List<NewIntradeskItem>> {
    override fun apply(response: IntradeskDirectoryListingResponse) = DirectoryListingResultResponseMapper.map(response)
}

/**
 * The agents a ticket can be assigned to; when the current user is one of them, they come first.
 */
class AgentMapper(private val repository: SMSCRepositoryImpl) : Function<GetAgentsForTicketResponse, List<APIUser>> {
    override fun apply(response: GetAgentsForTicketResponse): List<APIUser> {
        // When the current user is not in the list, the server's order is kept as is and the
        // session is never touched.
        if (!response.containsCurrentUser()) {
            return response.users
        }
        // Read when the reply is mapped, not when the mapper was built, so a live session is
        // needed at that point.
        val currentUserId = repository.sessionManager.session.account.garvevelUniqueID
        // partition keeps the original order inside both halves: users [A, Me, B] give ([Me], [A,
        // B]) and the result [Me, A, B]. If several entries carry the ID, all of them move to the
        // front.
        val (currentUser, others) = response.users.partition { it.userIdentifier == currentUserId }
        return currentUser + others
    }
}

/** The tickets of one helpdesk filter, kept together with that filter. */
class FilterResultMapper(private val helpdeskFilter: HelpdeskFilter) :
    Function<GetTicketsByFilterResponse, HelpdeskFilterResult> {
    /**
     * The tickets list is passed on as the reply holds it, with the filter given at construction
     * attached alongside.
     */
    override fun apply(response: GetTicketsByFilterResponse): HelpdeskFilterResult =
        HelpdeskFilterResult.newBuilder()
            .withHelpdeskTickets(response.tickets)
            .withHelpdeskFilter(helpdeskFilter)
            .build()
}
