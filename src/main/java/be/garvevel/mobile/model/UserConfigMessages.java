/*
 * Serializable holder for one read-only flag: whether messages allow attachments.
 */
package be.garvevel.mobile.model;

import java.io.Serializable;

public class UserConfigMessages implements Serializable {
    private boolean allowAttachments;

    public boolean isAllowAttachments() {
        return allowAttachments;
    }
}
