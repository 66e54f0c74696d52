/*
 * getTickets returns the held list itself, which FilterResultMapper hands on to
 * HelpdeskFilterResult uncopied.
 */
package be.garvevel.mobile.network.responses;

import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;

import java.util.List;

/**
 * The helpdesk tickets that match one filter.
 */
public class GetTicketsByFilterResponse {

    private List<HelpdeskTicket> tickets;

    public List<HelpdeskTicket> getTickets() {
        return tickets;
    }
}
