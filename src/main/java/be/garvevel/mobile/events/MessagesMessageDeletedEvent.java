/*
 * Carries one primitive long message id, set by the constructor.
 */
package be.garvevel.mobile.events;

public class MessagesMessageDeletedEvent {
    public long messageId;

    public MessagesMessageDeletedEvent(long messageId) {
        this.messageId = messageId;
    }
}
