package be.garvevel.mobile.modules.helpdesk.overview.ui;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.helpdesk.HelpdeskFilterResult;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;

import java.util.List;

/**
 * Load/content/empty/error view whose content is a HelpdeskFilterResult.
 */
public interface HelpdeskOverviewContract$View extends MvpLceeView<HelpdeskFilterResult> {

    void loadTicket(HelpdeskTicket ticket);

    void setTitle(String title);

    void updateTickets(List<HelpdeskTicket> tickets);

    /**
     * Shows a retry toast and reloads with refresh forced.
     */
    void reloadDueToInvalidState();
}
