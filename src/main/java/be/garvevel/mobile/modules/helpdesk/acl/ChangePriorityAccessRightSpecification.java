package be.garvevel.mobile.modules.helpdesk.acl;

import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;

import java.util.List;

/**
 * Checks if the ticket priority can be edited. All selected tickets should be editable (are role agent)
 */

public class ChangePriorityAccessRightSpecification {

    /**
     * An empty list gives false, so an empty selection never grants access. One ticket without the
     * agent role makes the whole selection fail.
     */
    public boolean isSatisfiedBy(Object items) {
        List<HelpdeskTicket> list = (List<HelpdeskTicket>) items;
        boolean hasAccess = (list.size() > 0);
        for (HelpdeskTicket item : list) {
            if (!item.getCapabilities().hasAgentRole())
                hasAccess = false;
        }
        return hasAccess;
    }
}
