/*
 * Shows one live session by hosting a LiveSessionFragment in the navigation master layout. start
 * puts the session id and an optional already loaded session into the Intent. onCreate then copies
 * both into the fragment's arguments under the same keys, so the fragment can show the loaded
 * session before fetching it again.
 */
package be.garvevel.mobile.modules.live.session

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.BaseNavigationActivity
import be.garvevel.mobile.modules.live.models.SessionUiModel

/**
 * @see LiveSessionFragment
 *
 * @see LiveSessionPresenter
 */
class LiveSessionActivity : BaseNavigationActivity() {

    override fun getLayoutId() = R.layout.activity_navigation_master

    override fun infoBarModule(): String {
        return "live"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After process death setup stops here, so no toolbar title is set and no fragment is
        // built again from the Intent.
        if (restartingAfterProcessDeath) {
            return
        }

        setSupportActionBar(actionBarToolbar)
        setDefaultUpNavigation(true)
        actionBarToolbar.title = getString(R.string.Live_module_title)

        // Without extras no fragment is attached. With extras, SESSION_ID must be present or the
        // !! throws, while SESSION may be null and is passed on as null.
        intent.extras?.let {
            val sessionId = it.getString("SESSION_ID")!!
            val session: SessionUiModel? = it.getParcelable("SESSION")
            val fragment = LiveSessionFragment()
            val bundle = Bundle()
            bundle.putString("SESSION_ID", sessionId)
            bundle.putParcelable("SESSION", session)
            fragment.arguments = bundle
            setMasterFragment(fragment, false, false)
        }
    }

    companion object {
        /**
         * Opens one live session; the session already loaded in the list is shown at once, and
         * the options carry the shared element transition from the tapped row.
         */
        @JvmStatic
        fun start(activity: Activity, sessionId: String, session: SessionUiModel?, options: ActivityOptionsCompat?) {
            // These keys must match the ones onCreate reads back.
            val intent = Intent(activity, LiveSessionActivity::class.java)
                    .putExtra("SESSION_ID", sessionId)
                    .putExtra("SESSION", session)
            // A null options value starts the activity with no transition bundle.
            activity.startActivity(intent, options?.toBundle())
        }
    }
}
