/*
 * Reshapes the results of RxJava streams, and the constructor used fixes which branch apply()
 * runs. Each constructor stores a type code and the context that branch needs (a presenter,
 * service, class, list or filter) in the shared mPresenter or filter field. Most branches return
 * plain values, but both absence branches return another stream built from lvsService rather than
 * a value. The TYPE_ABSENCE branch nests a MessagesMapper built for the class to turn the pupils
 * response into a pair.
 */
package be.garvevel.mobile.services

import be.garvevel.mobile.model.helpdesk.APIUser
import be.garvevel.mobile.model.helpdesk.ConversationItem
import be.garvevel.mobile.model.helpdesk.HelpdeskFilter
import be.garvevel.mobile.model.helpdesk.HelpdeskFilterResult
import be.garvevel.mobile.model.lvs.Class
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskDetailPresenter
import be.garvevel.mobile.modules.lvs.dashboard.absences.ui.DashboardAbsencePresenter
import be.garvevel.mobile.modules.lvs.responses.GetPupilsResponse
import be.garvevel.mobile.modules.presence.ClassPupilPair
import be.garvevel.mobile.modules.presence.PupilPresenceOverviewPresenter
import be.garvevel.mobile.network.DefaultSMSCService
import be.garvevel.mobile.network.interfaces.retrofit.IntradeskDirectoryListingResponse
import be.garvevel.mobile.network.mappers.DirectoryListingResultResponseMapper
import be.garvevel.mobile.network.responses.GetAgentsForTicketResponse
import be.garvevel.mobile.network.responses.GetTicketsByFilterResponse
import com.annimon.stream.Stream
import io.reactivex.functions.Function
import java.util.ArrayList

class MessagesMapper : Function<Any?, Any> {
    /**
     * Set once by whichever constructor runs; only the filter constructor leaves mPresenter null,
     * and only it sets filter.
     */
    private val type: Int
    private var mPresenter: Any? = null
    private var filter: HelpdeskFilter? = null

    constructor(filter: HelpdeskFilter) {
        type = TYPE_HELPDESK_RESULTS
        this.filter = filter
    }

    constructor(mClass: Class) {
        type = TYPE_PUPIL
        mPresenter = mClass
    }

    constructor(presenter: HelpdeskDetailPresenter) {
        type = TYPE_ATTACHMENTS
        mPresenter = presenter
    }

    constructor(presenter: DashboardAbsencePresenter) {
        type = TYPE_ABSENCES
        mPresenter = presenter
    }

    constructor(presenter: PupilPresenceOverviewPresenter) {
        type = TYPE_ABSENCE
        mPresenter = presenter
    }

    constructor(smscService: DefaultSMSCService) {
        type = TYPE_TICKETS_AGENTS
        mPresenter = smscService
    }

    constructor(listResult: MutableList<*>) {
        type = TYPE_DIRECTORY_LIST_RESULT
        mPresenter = listResult
    }

    override fun apply(response: Any): Any =
        when (type) {
            TYPE_ATTACHMENTS -> {
                // All attachments of all conversation items in one list
                val attachments = ArrayList<Any>()
                Stream.of((response as List<ConversationItem>))
                    .forEach { attachments.addAll(it.attachments) }
                attachments
            }
            // Loads the class's pupils, drops responses with no pupils, and requests absence
            // detail for the first pupil only, passing null as the third argument.
            TYPE_ABSENCES -> {
                val mClass = response as Class
                (mPresenter as DashboardAbsencePresenter)
                    .lvsService.getPupils(mClass.id)
                    .filter { pupilsResponse -> pupilsResponse.pupils.isNotEmpty() }
                    .map { pupilsResponse -> pupilsResponse.pupils[0] }
                    .flatMap { pupil ->
                        (mPresenter as DashboardAbsencePresenter).getPupilAbsenceDetail(
                            mClass,
                            pupil,
                            null
                        )
                    }
            }
            // Same pupil lookup, but the first pupil is mapped into a ClassPupilPair through a
            // TYPE_PUPIL mapper built for this class.
            TYPE_ABSENCE -> {
                val mClass = response as Class
                (mPresenter as PupilPresenceOverviewPresenter)
                    .lvsService.getPupils(mClass.id)
                    .filter { pupilsResponse -> pupilsResponse.pupils.isNotEmpty() }
                    .map(MessagesMapper(mClass))
            }
            // Precondition: the response holds at least one pupil, since pupils[0] is read; the
            // TYPE_ABSENCE branch filters out empty responses before this runs.
            TYPE_PUPIL -> {
                val c = mPresenter as Class
                (response as GetPupilsResponse).pupils[0].let { ClassPupilPair(c, it) }
            }
            TYPE_DIRECTORY_LIST_RESULT -> {
                DirectoryListingResultResponseMapper.map(
                    (response as IntradeskDirectoryListingResponse),
                    (mPresenter as List<Nothing>)
                )
            }
            // When the current session user is among the agents, that user is moved to the front;
            // otherwise the list is returned as the response holds it.
            TYPE_TICKETS_AGENTS -> {
                val agentsResponse = response as GetAgentsForTicketResponse
                if (agentsResponse.containsCurrentUser()) {
                    val smAccountId =
                        (mPresenter as DefaultSMSCService).sessionManager
                            .session
                            .account
                            .garvevelUniqueID
                    val users = Stream.of(agentsResponse.users).toList()
                    val result = mutableListOf<APIUser>()
                    // The current user is moved to the top of the list
                    for (user in users) {
                        result.add(user)
                        // Example: agents [A, B, C] with C matching the account ID give [C, A, B];
                        // each match is removed and reinserted at index 0, so a later duplicate
                        // match ends up first.
                        if (user.userIdentifier == smAccountId) {
                            result.remove(user)
                            result.add(0, user)
                        }
                    }
                    result
                } else {
                    agentsResponse.users
                }
            }
            else -> {
                // Reached for TYPE_HELPDESK_RESULTS; the tickets are paired with the filter this
                // mapper was built with.
                val ticketsResponse = response as GetTicketsByFilterResponse
                HelpdeskFilterResult
                    .newBuilder()
                    .withHelpdeskTickets(ticketsResponse.tickets)
                    .withHelpdeskFilter(filter)
                    .build()
            }
        }

    /**
     * Private codes: each constructor picks one, so apply() cannot be given an arbitrary type from
     * outside.
     */
    companion object {
        private const val TYPE_ATTACHMENTS = 1
        private const val TYPE_ABSENCES = 2
        private const val TYPE_ABSENCE = 3
        private const val TYPE_PUPIL = 4
        private const val TYPE_DIRECTORY_LIST_RESULT = 5
        private const val TYPE_TICKETS_AGENTS = 6
        private const val TYPE_HELPDESK_RESULTS = 7
    }
}
