package be.garvevel.mobile.modules.helpdesk.agent.ui;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.helpdesk.APIUser;

import java.util.List;

/**
 * The content type is the list of agents shown for a ticket.
 */
public interface SelectHelpdeskAgentContract$View extends MvpLceeView<List<APIUser>> {
}
