/*
 * Shows the screen for one live parent-contact session. `start` puts the session id into the
 * launch intent, and `onCreate` reads it back to set up the toolbar and install a
 * `ParentContactLiveSessionFragment` as the master fragment, with the same id in its arguments.
 */
package be.garvevel.mobile.modules.parentcontact.session

import android.content.Context
import android.content.Intent
import android.os.Bundle

import be.garvevel.mobile.R
import be.garvevel.mobile.modules.BaseNavigationActivity

class ParentContactLiveSessionActivity : BaseNavigationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If `restartingAfterProcessDeath` is true, the method ends here, and neither the toolbar
        // nor the fragment is set up.
        if (restartingAfterProcessDeath) return

        setSupportActionBar(actionBarToolbar)
        setDefaultUpNavigation(true)
        actionBarToolbar.title = getString(R.string.ParentContact_module_title)

        // With no extras, no fragment is built at all.
        intent.extras?.let { buildFragment(it) }
    }

    override fun getLayoutId() = R.layout.activity_navigation_master

    override fun infoBarModule() = "live"

    private fun buildFragment(args: Bundle) {
        // With extras present but no id in them, the `!!` throws.
        val parentContactSessionId = args.getString(PARENT_CONTACT_SESSION_ID)!!
        val fragment = ParentContactLiveSessionFragment()
        fragment.arguments = Bundle().apply {
            putString(PARENT_CONTACT_SESSION_ID, parentContactSessionId)
        }

        setMasterFragment(fragment, false, false)
    }

    companion object {
        const val PARENT_CONTACT_SESSION_ID = "PARENT_CONTACT_SESSION_ID"

        fun start(context: Context, parentContactSessionId: String) {
            val intent = Intent(context, ParentContactLiveSessionActivity::class.java).apply {
                putExtra(PARENT_CONTACT_SESSION_ID, parentContactSessionId)
            }
            context.startActivity(intent)
        }
    }
}
