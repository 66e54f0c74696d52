/*
 * Hosts the per-device notification settings screen inside the navigation layout. newIntent packs
 * the User under the fragment's ACCOUNT key, and onCreate reads it back and installs
 * NotificationSettingsThisDeviceFragment as the master fragment with the action bar hidden.
 */
package be.garvevel.mobile.modules.account.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.LayoutRes
import be.garvevel.mobile.R
import be.garvevel.mobile.model.User
import be.garvevel.mobile.modules.BaseNavigationActivity

class NotificationSettingsThisDeviceActivity : BaseNavigationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When restartingAfterProcessDeath is set, the toolbar and fragment setup below is
        // skipped.
        if (restartingAfterProcessDeath) return
        setSupportActionBar(actionBarToolbar)
        if (supportActionBar != null) {
            supportActionBar!!.hide()
        }
        // The account is nullable here and is passed on without a check; the fragment dereferences
        // it later with !!.
        val account = intent.getParcelableExtra<User>(NotificationSettingsThisDeviceFragment.ACCOUNT)
        val fragment = NotificationSettingsThisDeviceFragment.newInstance(account)
        setMasterFragment(fragment, false, false)
    }

    @LayoutRes
    override fun getLayoutId(): Int =
        R.layout.activity_navigation_master

    override fun infoBarModule(): String {
        return "Profile"
    }

    companion object {
        fun newIntent(context: Context, account: User): Intent {
            // Casting to Parcelable selects the Parcelable overload of putExtra, so
            // getParcelableExtra in onCreate can read the User back.
            return Intent(context, NotificationSettingsThisDeviceActivity::class.java)
                .putExtra(NotificationSettingsThisDeviceFragment.ACCOUNT, account as Parcelable)
        }
    }
}
