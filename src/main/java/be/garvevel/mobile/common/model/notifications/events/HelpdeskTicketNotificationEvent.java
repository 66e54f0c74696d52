/*
 * Gson fills ticketId from the push through the no-arg constructor; the id stays a string and is
 * null when absent.
 */
package be.garvevel.mobile.common.model.notifications.events;

import com.google.gson.annotations.SerializedName;

/**
 * A helpdesk ticket was created, assigned or replied to: the ticket to open.
 */
public class HelpdeskTicketNotificationEvent {
    @SerializedName("ticketId")
    private String ticketId;

    public HelpdeskTicketNotificationEvent() {}

    public String getTicketId() {
        return ticketId;
    }
}
