/*
 * Shows one account's notification settings full screen. newIntent stores the User under
 * "account", and onCreate reads it back and installs NotificationSettingsFragment as the master
 * fragment.
 */
package be.garvevel.mobile.modules.account.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import be.garvevel.mobile.R
import be.garvevel.mobile.model.User
import be.garvevel.mobile.modules.BaseNavigationActivity

/**
 * Full-screen host for NotificationSettingsFragment, used when the layout is not wide (wide
 * layouts show the fragment as a dialog).
 */
class NotificationSettingsActivity : BaseNavigationActivity() {
    companion object {
        @JvmStatic
        fun newIntent(context: Context, account: User): Intent =
            Intent(context, NotificationSettingsActivity::class.java).putExtra("account", account as Parcelable)
    }

    override fun infoBarModule(): String = "Profile"
    override fun getLayoutId() = R.layout.activity_navigation_master

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a fresh start adds the fragment. With saved state, the fragment manager brings back
        // the saved one, and adding another would stack a second copy.
        if (!restartingAfterProcessDeath && savedInstanceState == null) {
            setSupportActionBar(actionBarToolbar)
            supportActionBar?.hide()

            // The !! throws when the extra is missing, so start this screen through newIntent.
            val account = intent.getParcelableExtra<User>("account")!!
            setMasterFragment(NotificationSettingsFragment.newInstance(account), false, false)
        }
    }
}
