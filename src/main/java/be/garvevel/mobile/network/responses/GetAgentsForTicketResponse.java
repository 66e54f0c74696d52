package be.garvevel.mobile.network.responses;

import be.garvevel.mobile.model.helpdesk.APIUser;

import java.util.List;

/**
 * Agent list for a ticket, with a flag and a separate entry for the current user.
 */
public class GetAgentsForTicketResponse {

    private boolean containsCurrentUser;
    private APIUser currentUser;

    private List<APIUser> users;

    /**
     * The boolean getter has no is or get prefix, so bean-style tools will not find it under the
     * usual name.
     */
    public boolean containsCurrentUser() {
        return containsCurrentUser;
    }

    public APIUser getCurrentUser() {
        return currentUser;
    }

    public List<APIUser> getUsers() {
        return users;
    }
}
