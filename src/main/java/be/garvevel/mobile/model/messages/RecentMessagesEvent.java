/*
 * Carries a list of messages and two error flags, and converts itself to and from JSON bytes
 * through the shared Gson instance.
 */
package be.garvevel.mobile.model.messages;

import be.garvevel.mobile.common.GsonProvider;

import java.util.List;

public class RecentMessagesEvent {

    public boolean authenticationError;
    public boolean error;
    /**
     * Null after the empty constructor, or when the JSON has no messages field.
     */
    public List<Message> messages;

    public RecentMessagesEvent() {
    }

    public RecentMessagesEvent(List<Message> messages) {
        this.messages = messages;
    }

    /**
     * Decodes the bytes with the platform default charset, as toByteArray's getBytes() encodes
     * with it; both ends must use the same charset for non-ASCII text to survive.
     */
    public static RecentMessagesEvent fromByteArray(byte[] bytes) {
        String json = new String(bytes);
        return GsonProvider.GSON.fromJson(json, RecentMessagesEvent.class);
    }

    public List<Message> getMessages() {
        return messages;
    }

    public boolean isAuthenticationError() {
        return authenticationError;
    }

    public boolean isError() {
        return error;
    }

    public void setAuthenticationError(boolean authenticationError) {
        this.authenticationError = authenticationError;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public byte[] toByteArray() {
        String json = GsonProvider.GSON.toJson(this);
        return json.getBytes();
    }
}
