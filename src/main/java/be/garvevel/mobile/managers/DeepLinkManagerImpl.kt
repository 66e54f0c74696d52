/*
 * Routes a deep-link string to a screen. A link ending in "garvevel.be/live" opens the live
 * sessions list. A link containing "garvevel.be/live/session/" opens one session, with the last
 * path segment passed as the "SESSION_ID" extra. The method returns true once an activity is
 * started, and false when neither pattern matches or the session link cannot be parsed as a URI.
 */
package be.garvevel.mobile.managers

import android.content.Context
import android.content.Intent
import be.garvevel.mobile.managers.interfaces.DeepLinkManager
import be.garvevel.mobile.modules.live.LiveSessionsActivity
import be.garvevel.mobile.modules.live.session.LiveSessionActivity
import java.net.URI
import java.net.URISyntaxException
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class DeepLinkManagerImpl @Inject constructor() : DeepLinkManager {
    override fun handleUri(context: Context, uriString: String): Boolean {
        if (uriString.endsWith("garvevel.be/live")) {
            context.startActivity(
                Intent(context, LiveSessionsActivity::class.java)
            )
            return true
        }

        if (uriString.contains("garvevel.be/live/session/")) {
            try {
                val parts = URI(uriString).path.split("/")
                // For ".../live/session/abc" the path splits into "", "live", "session", "abc", so
                // the ID is "abc"; a trailing slash would give an empty ID.
                val sessionUID = parts[parts.size - 1]
                val intent = Intent(context, LiveSessionActivity::class.java)
                intent.putExtra("SESSION_ID", sessionUID)
                context.startActivity(intent)
                return true
            } catch (ex: URISyntaxException) {
                Timber.e(ex)
            }
        }

        return false
    }
}
