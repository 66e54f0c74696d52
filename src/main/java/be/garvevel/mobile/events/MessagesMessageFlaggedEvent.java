/*
 * Pairs a long message id with a Flag value, both assigned to public fields by the constructor.
 */
package be.garvevel.mobile.events;

import be.garvevel.mobile.common.model.messages.Flag;

public class MessagesMessageFlaggedEvent {
    public long messageId;

    public Flag flag;

    public MessagesMessageFlaggedEvent(long messageId, Flag flag) {
        this.messageId = messageId;
        this.flag = flag;
    }
}
