/*
 * Turns Firebase data messages into system notifications for the user that the message identifies.
 * The data map is copied into a JSON object, its nested "notification" string is parsed with Gson
 * into a PushNotification, and sendNotification(PushNotification, String) looks up the user. It
 * then either updates the launcher badge or assigns a notification id, builds the tap intent and
 * picks a large icon. URL icons load asynchronously through Glide before the builder overload
 * applies that user's vibrate, light and sound settings and posts the result. The channel created
 * in init must exist on Android O and later before any notify call uses its id.
 */
package be.garvevel.mobile.notifications

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import be.garvevel.extensions.toSvgUrl
import be.garvevel.mobile.R
import be.garvevel.mobile.SplashActivity
import be.garvevel.mobile.common.GsonProvider
import be.garvevel.mobile.common.utils.BitmapUtils
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager
import be.garvevel.mobile.core.interfaces.UserManager
import be.garvevel.mobile.managers.isSVGURL
import be.garvevel.mobile.model.NotificationLedOption
import be.garvevel.mobile.model.PushNotification
import be.garvevel.mobile.model.User
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import javax.inject.Singleton
import me.leolin.shortcutbadger.ShortcutBadger
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * As a singleton, init runs once per injector, so the channel is registered and the compat manager
 * is obtained only once.
 */
@Singleton
class NotificationHandlerImpl @Inject constructor(
    val context: Context,
    val userManager: UserManager,
    val sharedPreferencesManager: SharedPreferencesManager
) : NotificationHandler {

    /**
     * Compat manager used for every post; the platform manager in init is used only to register
     * the channel.
     */
    val notificationManager: NotificationManagerCompat

    init {
        notificationManager = NotificationManagerCompat.from(context)
        // Notification channels exist only from API 26; below that, NotificationCompat ignores the
        // channel id passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This local shadows the field. If the service lookup returns null, the safe call
            // skips channel creation.
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            val notificationChannel = NotificationChannel(
                context.getString(R.string.channel_id),
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.description = context.getString(R.string.app_name)
            notificationManager?.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * The !! makes a null message throw. A key whose put fails is logged and skipped, so the
     * remaining keys still go through.
     */
    override fun sendNotification(remoteMessage: RemoteMessage?) {
        val dataMap = remoteMessage!!.data
        val dataJson = JSONObject()
        for (key in dataMap.keys) {
            val value = dataMap[key]
            try {
                dataJson.put(key, value)
            } catch (ex: JSONException) {
                Timber.e(ex)
            }
        }
        // The map is serialised here and parsed again in onNotificationReceived, which keeps a
        // single parsing path from a JSON string.
        onNotificationReceived(dataJson.toString())
    }

    private fun onNotificationReceived(json: String) {
        try {
            val json = JSONObject(json)
            // A missing SmscMobileId does not abort parsing; the fallback literal goes to the user
            // lookup, which decides whether anything is shown.
            val smscMobileId = try {
                json.getString("SmscMobileId")
            } catch (e: JSONException) {
                ""
            }
            // A missing "notification" key throws JSONException, so the whole message is logged
            // and dropped.
            val pushNotificationJson = json.getString("notification")
            val pushNotification =
                GsonProvider.GSON.fromJson(pushNotificationJson, PushNotification::class.java)
            sendNotification(pushNotification, smscMobileId)
        } catch (e: JSONException) {
            Timber.e(e, "NotificationParsingFailed")
            e.printStackTrace()
        }
    }

    /**
     * Every outcome of the image load posts the notification. Success uses the circle-cropped
     * image, while failure or clearing falls back to pushNotification.getLargeIcon.
     */
    fun showNotification(
        pushNotification: PushNotification, user: User, title: String,
        msg: String, intent: PendingIntent, iconUrl: String
    ) {

        // SVG URLs are decoded as a PictureDrawable and rasterised with toBitmap. Other URLs are
        // decoded straight to a Bitmap.
        if (iconUrl.isSVGURL()) {
            Glide.with(context)
                .`as`(PictureDrawable::class.java)
                .load(iconUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(object : CustomTarget<PictureDrawable>() {

                    override fun onLoadCleared(placeholder: Drawable?) {
                        showNotification(
                            pushNotification,
                            user,
                            title = title,
                            msg = msg,
                            contentIntent = intent,
                            largeIcon = pushNotification.getLargeIcon(context)
                        )
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        showNotification(
                            pushNotification,
                            user,
                            title = title,
                            msg = msg,
                            contentIntent = intent,
                            largeIcon = pushNotification.getLargeIcon(context)
                        )
                    }

                    override fun onResourceReady(
                        resource: PictureDrawable,
                        transition: Transition<in PictureDrawable>?
                    ) {
                        showNotification(
                            pushNotification,
                            user,
                            title = title,
                            msg = msg,
                            contentIntent = intent,
                            largeIcon = resource.toBitmap()
                        )
                    }
                })
        } else {
            Glide.with(context)
                .asBitmap()
                .load(iconUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(object : CustomTarget<Bitmap>() {

                    override fun onLoadCleared(placeholder: Drawable?) {
                        showNotification(
                            pushNotification,
                            user,
                            title = title,
                            msg = msg,
                            contentIntent = intent,
                            largeIcon = pushNotification.getLargeIcon(context)
                        )
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        showNotification(
                            pushNotification,
                            user,
                            title = title,
                            msg = msg,
                            contentIntent = intent,
                            largeIcon = pushNotification.getLargeIcon(context)
                        )
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        showNotification(
                            pushNotification,
                            user,
                            title = title,
                            msg = msg,
                            contentIntent = intent,
                            largeIcon = resource
                        )
                    }
                })
        }
    }

    /**
     * Builds and posts the notification under the id already stored on pushNotification, after the
     * icon has been resolved.
     */
    fun showNotification(
        pushNotification: PushNotification,
        user: User,
        title: String,
        msg: String,
        contentIntent: PendingIntent,
        largeIcon: Bitmap?,
    ) {
        // The big-text style shows the full message when expanded. Auto-cancel removes the
        // notification on tap, and only-alert-once keeps a repost under the same id from alerting
        // again.
        val notification =
            NotificationCompat.Builder(context, context.getString(R.string.channel_id))
                .setSmallIcon(R.drawable.ic_stat_notify)
                .setColor(ContextCompat.getColor(context, R.color.knaloranje))
                .setContentTitle(title)
                .setContentText(msg)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle().bigText(msg))
                .setContentIntent(contentIntent)
                .setLargeIcon(largeIcon)

        // Bitmask of Notification.DEFAULT_* flags, collected below and applied once with
        // setDefaults.
        var notificationDefaults = 0

        // Vibration is looked up with the User itself, while the LED and sound settings use
        // garvevelUniqueID.
        val vibrate = sharedPreferencesManager.isNotificationVibrate(user)
        val ledOption = sharedPreferencesManager.getNotificationLedOption(user.garvevelUniqueID)
        val sound = sharedPreferencesManager.isNotificationSound(user.garvevelUniqueID)

        if (vibrate) {
            notificationDefaults = notificationDefaults or Notification.DEFAULT_VIBRATE
        }

        // Example: vibrate on, LED DEFAULT and sound on with no stored ringtone give
        // DEFAULT_VIBRATE | DEFAULT_LIGHTS | DEFAULT_SOUND.
        if (ledOption == NotificationLedOption.DEFAULT) {
            notificationDefaults = notificationDefaults or Notification.DEFAULT_LIGHTS
        }

        // With a stored ringtone, setSound is used and DEFAULT_SOUND is left out, so the default
        // sound does not replace the custom one.
        if (sound) {
            val soundUri = sharedPreferencesManager.getNotificationRingtoneUri(user.garvevelUniqueID)
            if (soundUri != null) {
                notification.setSound(soundUri)
            } else {
                notificationDefaults = notificationDefaults or Notification.DEFAULT_SOUND
            }
        }

        notification.setDefaults(notificationDefaults)

        // A coloured LED option blinks 500 ms on and 2000 ms off. OFF adds neither the lights
        // default nor setLights. On Android O and later, the channel's own settings take over from
        // these per-notification values.
        if (ledOption != NotificationLedOption.DEFAULT && ledOption != NotificationLedOption.OFF) {
            notification.setLights(ledOption.color, 500, 2000)
        }

        // Posting again with an id that is still showing replaces that notification.
        val androidNotificationId: Int = pushNotification.androidNotificationId
        notificationManager.notify(androidNotificationId, notification.build())
    }

    /**
     * Resolves the user, then either updates the badge count or assigns an id, an intent and an
     * icon source before showing the notification.
     */
    @SuppressLint("CheckResult")
    fun sendNotification(pushNotification: PushNotification, smscMobileId: String) {

        val user = userManager.getUserWithIdentifier(smscMobileId)
        // A message for an unknown user is dropped without a notification.
        if (user == null) {
            return
        }

        // Badge-only messages store the user's count, save the user and apply
        // userManager.totalUnreadMessagesForUser to the launcher icon; no notification is shown.
        if (pushNotification.isMessageBadgeCounter) {
            val msgCounter: Int =
                pushNotification.moduleEventMessageCounterForUser.msgCounter.toInt()
            user.unReadMessageCount = msgCounter
            userManager.saveUser(user)
            val totalUnreadCount = userManager.totalUnreadMessagesForUser
            ShortcutBadger.applyCount(context, totalUnreadCount)
            return
        }

        // The stored id is used for this notification; the next one is saved, wrapping before overflow
        val prefs = context.getSharedPreferences("notificationIDs", Context.MODE_PRIVATE)
        // Example: with 7 stored, this notification uses 7 and 8 is saved. On first run the
        // default 1 is used. If MAX_VALUE - 101 is stored, the increment reaches MAX_VALUE - 100,
        // which meets the limit, so 1 is saved instead.
        var androidNotificationId = prefs.getInt("id", 1)
        val currentNotificationId = androidNotificationId

        androidNotificationId++
        if (androidNotificationId >= Integer.MAX_VALUE - 100)
            androidNotificationId = 1
        // commit writes synchronously, so the next message reads the updated counter.
        prefs.edit().putInt("id", androidNotificationId).commit()
        pushNotification.androidNotificationId = currentNotificationId

        val intent = Intent(context, SplashActivity::class.java)
        intent.putExtra("ARG_NOTIFICATION", pushNotification)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The request code is always 0, and intents that differ only in extras would match an
        // existing PendingIntent. The timestamped action keeps each tap intent distinct, so each
        // one carries its own notification extra.
        intent.action = "push" + System.currentTimeMillis().toString()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        // A null or empty title falls back to the ticker string resource.
        val title = if (pushNotification.title.isNullOrEmpty()) {
            context.getString(R.string.notification_ticker)
        } else {
            pushNotification.title
        }

        // A null message is shown as empty text.
        val msg = pushNotification.message ?: ""
        val avatarUrl = pushNotification.avatarUrl
        val iconName = pushNotification.iconName

        // Icon source priority: avatarUrl first, then iconName as a bundled drawable, then
        // iconName as an SVG URL on the user's domain, and finally getLargeIcon.
        if (avatarUrl != null) {
            showNotification(pushNotification, user, title, msg, pendingIntent, avatarUrl)
        } else if ((iconName != null)) {
            val resource = context.resources
            // getIdentifier returns 0 when no drawable of that name exists in this package.
            val identifier = resource.getIdentifier(iconName, "drawable", context.packageName)
            if (identifier != 0) {
                showNotification(
                    pushNotification,
                    user,
                    title,
                    msg,
                    pendingIntent,
                    BitmapUtils.getBitmapFromVectorDrawable(context, identifier)
                )
            } else {
                val userDomain = user.domain
                showNotification(
                    pushNotification, user, title, msg,
                    pendingIntent, iconName.toSvgUrl(userDomain)
                )
            }
        } else {
            showNotification(
                pushNotification,
                user,
                title = title,
                msg = msg,
                contentIntent = pendingIntent,
                largeIcon = pushNotification.getLargeIcon(context)
            )
        }
    }
}
