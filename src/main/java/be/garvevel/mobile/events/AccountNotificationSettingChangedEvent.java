/*
 * Holds one User reference, which the constructor sets in a public field.
 */
package be.garvevel.mobile.events;

import be.garvevel.mobile.model.User;

public class AccountNotificationSettingChangedEvent {
    public User user;

    public AccountNotificationSettingChangedEvent(User user) {
        this.user = user;
    }
}
