package be.garvevel.mobile.modules.helpdesk.agent.ui;

import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface SelectHelpdeskAgentContract$Presenter extends MvpPresenter<SelectHelpdeskAgentContract$View> {
    /**
     * isRefresh tells whether the load comes from pull-to-refresh or is the initial load.
     */
    void loadAgentsForTicket(HelpdeskTicket ticket, boolean isRefresh);
}
