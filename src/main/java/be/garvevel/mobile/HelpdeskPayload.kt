package be.garvevel.mobile

import be.garvevel.mobile.model.helpdesk.HelpdeskFilter
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket
import java.io.Serializable

/**
 * What HelpdeskTicketOverviewDetailActivity shows: the overview of filter (null: the first filter)
 * with ticket opened; ticketTabPosition names the detail tab to show (null: the first).
 */
data class HelpdeskPayload(
    val ticket: HelpdeskTicket?,
    val filter: HelpdeskFilter?,
    val ticketTabPosition: Int?
) : Serializable
