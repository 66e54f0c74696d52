/*
 * Shadow for FirebaseApp.getInstance in Robolectric tests. It returns the default app if one
 * exists and creates it otherwise.
 */
package be.garvevel.mobile

import com.google.firebase.FirebaseApp
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric, the host of these tests, doesn't create the manifest's content providers before the
 * Application starts (robolectric/robolectric#8461), so FirebaseInitProvider never runs: the default
 * FirebaseApp is made on first use instead, from the same resources the provider reads.
 */
@Implements(FirebaseApp::class)
class FirebaseStartShadow {
    companion object {
        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseApp {
            val context = RuntimeEnvironment.getApplication()
            // Reusing the existing app avoids a second initializeApp for the same name. A null
            // result, when no options can be read, fails here through !!.
            return FirebaseApp.getApps(context).firstOrNull { it.name == FirebaseApp.DEFAULT_APP_NAME }
                ?: FirebaseApp.initializeApp(context)!!
        }
    }
}
