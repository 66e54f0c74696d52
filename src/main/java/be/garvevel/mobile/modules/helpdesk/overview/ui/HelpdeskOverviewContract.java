/*
 * Declares both sides of the ticket overview screen. The presenter loads tickets for a filter, the
 * screen title and the current filter, and applies status or priority changes to one ticket or to
 * many. The view receives filter results through its load/content/empty/error methods, and titles,
 * ticket lists and single tickets through the methods of its own.
 */
package be.garvevel.mobile.modules.helpdesk.overview.ui;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.helpdesk.HelpdeskFilter;
import be.garvevel.mobile.model.helpdesk.HelpdeskFilterResult;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.model.helpdesk.TicketPriority;
import be.garvevel.mobile.model.helpdesk.TicketStatus;
import com.annimon.stream.Optional;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import java.util.List;

/**
 * MVP contract of the screen: the nested pieces (View, Presenter) stand in one outer type.
 */
public interface HelpdeskOverviewContract {

    /**
     * Operations the helpdesk overview screen asks of its presenter.
     */
    interface Presenter extends MvpPresenter<View> {

        void loadHelpdeskTickets(HelpdeskFilter helpdeskFilter);

        /**
         * forceRefresh is the flag the view passes from pull-to-refresh and from leaving multi-select.
         */
        void loadHelpdeskTickets(HelpdeskFilter helpdeskFilter, boolean forceRefresh);

        void loadHelpdeskFilterTitle();

        /**
         * Unlike the other calls, the result is returned directly rather than through the view,
         * and it can be empty.
         */
        Optional<HelpdeskFilter> loadHelpdeskFilter();

        /**
         * Reached when a ticket is tapped; the view gets either loadTicket or reloadDueToInvalidState
         * back.
         */
        void loadAndValidateTicket(HelpdeskTicket helpdeskTicket);

        void changeStatus(HelpdeskTicket helpdeskTicket, TicketStatus ticketStatus);

        /**
         * The batch forms apply one status or priority to every ticket in the list within a single
         * call.
         */
        void changeStatusOfTickets(List<HelpdeskTicket> helpdeskTickets, TicketStatus ticketStatus);

        void changePriorityOfTickets(List<HelpdeskTicket> helpdeskTickets, TicketPriority ticketPriority);

        /**
         * Loads with the standard filter instead of a passed one, with forceRefresh playing the
         * same role as in loadHelpdeskTickets.
         */
        void loadTicketsOfStandardFilter(boolean forceRefresh);
    }

    /**
     * Load/content/empty/error view whose content is a HelpdeskFilterResult.
     */
    interface View extends MvpLceeView<HelpdeskFilterResult> {

        void loadTicket(HelpdeskTicket ticket);

        void setTitle(String title);

        void updateTickets(List<HelpdeskTicket> tickets);

        /**
         * Shows a retry toast and reloads with refresh forced.
         */
        void reloadDueToInvalidState();
    }
}
