/*
 * Setters only; nothing here requires read plus unread to equal the total.
 */
package be.garvevel.mobile.model;

/**
 * A user that holds message counters, filled from the totals the platform returns.
 */
public interface SMSCMessageUser {
    void setTotalMessages(long totalMessages);

    void setMessagesRead(long messagesRead);

    void setMessagesUnread(long messagesUnread);
}
