/*
 * Has no fields, so a receiver can react only to the event's type.
 */
package be.garvevel.mobile.events;

public class MessagesMessageMovedEvent {
    public MessagesMessageMovedEvent() {
    }
}
