/*
 * Shows NotificationSettingsModuleFragment full screen as the master fragment for the account in
 * the "account" extra. The action bar is hidden because the fragment draws its own toolbar.
 */
package be.garvevel.mobile.modules.account.ui

import android.os.Bundle

import be.garvevel.mobile.R
import be.garvevel.mobile.model.User
import be.garvevel.mobile.modules.BaseNavigationActivity

class NotificationSettingsModuleActivity : BaseNavigationActivity() {
    companion object {
    }

    override fun infoBarModule(): String = "Profile"
    override fun getLayoutId() = R.layout.activity_navigation_master

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup runs only on a fresh start. When restartingAfterProcessDeath is set, nothing here
        // adds the fragment again.
        if (!restartingAfterProcessDeath) {
            setSupportActionBar(actionBarToolbar)
            if (supportActionBar != null) {
                supportActionBar!!.hide()
            }

            // This may be null if the extra is missing. newInstance accepts null, but the
            // fragment's onCreate then throws.
            val account = intent.getParcelableExtra<User>("account")
            val master = NotificationSettingsModuleFragment.newInstance(account)
            setMasterFragment(master, false, false)
        }
    }
}
