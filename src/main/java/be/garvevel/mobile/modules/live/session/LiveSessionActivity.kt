package be.garvevel.mobile.modules.live.session

import android.os.Bundle
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.BaseNavigationActivity
import be.garvevel.mobile.modules.live.models.SessionUiModel

/**
 * @see LiveSessionFragment
 *
 * @see LiveSessionPresenter
 */
class LiveSessionActivity : BaseNavigationActivity() {

    override val layoutId: Int
        get() = R.layout.activity_navigation_master

    override fun infoBarModule(): String {
        return "live"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After process death the activity returns early here and skips toolbar setup and fragment
        // creation.
        if (restartingAfterProcessDeath) {
            return
        }

        setSupportActionBar(actionBarToolbar)
        setDefaultUpNavigation(true)
        actionBarToolbar.title = getString(R.string.Live_module_title)

        intent.extras?.let {
            // SESSION_ID is required; if the extras lack it, the double-bang throws. The SESSION
            // parcel may be absent and is passed on as null.
            val sessionId = it.getString("SESSION_ID")!!
            val session: SessionUiModel? = it.getParcelable("SESSION")
            val fragment = LiveSessionFragment()
            val bundle = Bundle()
            bundle.putString("SESSION_ID", sessionId)
            bundle.putParcelable("SESSION", session)
            fragment.arguments = bundle
            // The fragment is added only when the intent carries extras.
            setMasterFragment(fragment, false, false)
        }
    }

    companion object
}
