/*
 * Contract with one method that takes a received Firebase RemoteMessage.
 */
package be.garvevel.mobile.notifications

import com.google.firebase.messaging.RemoteMessage

interface INotificationHandler {
    fun sendNotification(remoteMessage: RemoteMessage)
}
