/*
 * Sends analytics events to Firebase Analytics. The one-argument logEvent forwards with a null
 * bundle. trackScreen records a screen view event whose bundle carries the screen name under
 * Firebase's screen name parameter. Every path ends in FirebaseAnalytics.logEvent.
 */
package be.garvevel.mobile.logging

import android.os.Bundle
import be.garvevel.mobile.logging.interfaces.Analytics
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation of [Analytics] for Firebase.
 */
@Singleton
class AnalyticsFirebase @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics
) : Analytics {
    override fun logEvent(event: String) {
        logEvent(event, null)
    }

    override fun trackScreen(screenName: String) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        }

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    override fun logEvent(event: String, bundle: Bundle?) {
        firebaseAnalytics.logEvent(event, bundle)
    }
}
