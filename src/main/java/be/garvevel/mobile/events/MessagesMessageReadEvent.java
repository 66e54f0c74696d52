/*
 * Carries a long message id and a boolean read state as public fields.
 */
package be.garvevel.mobile.events;

public class MessagesMessageReadEvent {
    public long messageId;

    public boolean read;

    public MessagesMessageReadEvent(long messageId, boolean read) {
        this.messageId = messageId;
        this.read = read;
    }
}
