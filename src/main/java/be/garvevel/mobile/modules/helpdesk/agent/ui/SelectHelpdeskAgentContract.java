/*
 * Declares the agent picker's contract. Its presenter loads the agents for one ticket on the first
 * load or on pull-to-refresh, and its view receives the result as a list of APIUser, its
 * MvpLceeView content.
 */
package be.garvevel.mobile.modules.helpdesk.agent.ui;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.helpdesk.APIUser;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import java.util.List;

/**
 * MVP contract of the screen: the nested pieces (View, Presenter) stand in one outer type.
 */
public interface SelectHelpdeskAgentContract {

    interface Presenter extends MvpPresenter<View> {
        /**
         * isRefresh tells whether the load comes from pull-to-refresh or is the initial load.
         */
        void loadAgentsForTicket(HelpdeskTicket ticket, boolean isRefresh);
    }

    /**
     * The content type is the list of agents shown for a ticket.
     */
    interface View extends MvpLceeView<List<APIUser>> {
    }
}
