/*
 * Lists the actions the ticket screen can ask of its presenter: reloading, marking as read, and
 * changing the status, priority, item or assigned agent. Each takes the ticket the screen holds
 * and answers later rather than returning a value.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.helpdesk.APIUser;
import be.garvevel.mobile.model.helpdesk.HelpdeskItem;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.model.helpdesk.TicketPriority;
import be.garvevel.mobile.model.helpdesk.TicketStatus;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * MVP contract between one ticket's detail screen (content and details tabs, agent actions) and its
 * presenter. Every change answers with the updated ticket through setUpdatedTicket.
 */
public interface HelpdeskTicketDetailContract {

    interface View extends MvpLceeView<HelpdeskTicket> {
        /**
         * Receives the ticket as it stands after a change; the screen replaces the ticket it holds
         * with it.
         */
        void setUpdatedTicket(HelpdeskTicket helpdeskTicket);
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * The fragment uses it both for pull-to-refresh and after a reply or note is saved.
         */
        void loadTicket(HelpdeskTicket ticket);

        /**
         * The fragment calls it only on first creation, and only for tickets the current user has
         * not yet read.
         */
        void markAsRead(HelpdeskTicket ticket);

        void changeStatus(HelpdeskTicket ticket, TicketStatus status);

        void changePriority(HelpdeskTicket ticket, TicketPriority priority);

        void changeItem(HelpdeskTicket ticket, HelpdeskItem item);

        /**
         * The "nobody" entry of the agent picker (no identifier) unassigns the current agent.
         */
        void changeAgent(HelpdeskTicket ticket, APIUser agent);
    }
}
