package be.garvevel.mobile.model;

import java.io.Serializable;

/**
 * Per-user module settings that the platform sends with the account info.
 */
public class UserConfig implements Serializable {
    private UserConfigMessages messages;

    public UserConfigMessages getMessages() {
        return messages;
    }
}
