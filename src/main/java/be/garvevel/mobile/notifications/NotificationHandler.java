package be.garvevel.mobile.notifications;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Interface used to handle messages and send notifications
 */
public interface NotificationHandler {
    /**
     * Send a notification with the given message
     *
     * @param message The message that has to be shown in the notification
     */
    void sendNotification(RemoteMessage message);
}
