/*
 * Both settings objects lack setters, so each stays null unless deserialization fills its private
 * field; callers must check before use.
 */
package be.garvevel.mobile.model;

import java.io.Serializable;

/**
 * Per-user module settings that the platform sends with the account info.
 */
public class UserConfig implements Serializable {
    private UserConfigMessages messages;
    private UserConfigLVS LVS;

    public UserConfigMessages getMessages() {
        return messages;
    }

    public UserConfigLVS getLVS() {
        return LVS;
    }
}
