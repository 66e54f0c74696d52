package be.garvevel.mobile.modules.helpdesk.acl;

import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;

import java.util.List;

/**
 * Checks if the ticket status can be edited. All selected tickets should be editable (are role agent)
 */

public class ChangeStatusAccessRightSpecification {

    /**
     * The same rule as for priority applies: the list must be non-empty and every ticket must have
     * the agent role.
     */
    public boolean isSatisfiedBy(List<HelpdeskTicket> list) {
        boolean hasAccess = (list.size() > 0);
        for (HelpdeskTicket item : list) {
            if (!item.getCapabilities().hasAgentRole())
                hasAccess = false;
        }
        return hasAccess;
    }
}
