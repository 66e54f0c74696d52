/*
 * Gson reads msgCounter as a primitive long, so a push without the field gives 0 rather than null.
 */
package be.garvevel.mobile.common.model.notifications.events;

import com.google.gson.annotations.SerializedName;

/**
 * The unread message count of the user the push is for.
 */
public class MessageCounterForUser {
    @SerializedName("msgCounter")
    private long msgCounter;

    public MessageCounterForUser() {}

    public long getMsgCounter() {
        return msgCounter;
    }
}
