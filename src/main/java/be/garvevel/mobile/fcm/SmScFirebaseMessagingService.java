/*
 * Receives Firebase Cloud Messaging callbacks and forwards them into the application component.
 * Each incoming message goes to the notification handler, and each new registration token triggers
 * a device update.
 */
package be.garvevel.mobile.fcm;

import androidx.annotation.NonNull;

import be.garvevel.mobile.Application;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import timber.log.Timber;

public class SmScFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Application.getInstance().appComponent.notificationHandler().sendNotification(message);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Timber.d("FCM Token newly received");
        // The token string is not passed on; deviceUpdate is called with no arguments.
        Application.getInstance().appComponent.loginUseCase().deviceUpdate();
    }
}
