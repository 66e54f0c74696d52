/*
 * Hosts NotificationSettingsWhenFragment in the navigation layout, the same way the per-device
 * settings activity does. newIntent stores the User as a Parcelable extra under the fragment's
 * ACCOUNT key, and onCreate hands it to the fragment as the master fragment with the action bar
 * hidden. Setup is skipped when restarting after process death.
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

class NotificationSettingsWhenActivity : BaseNavigationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (restartingAfterProcessDeath) return
        setSupportActionBar(actionBarToolbar)
        if (supportActionBar != null) {
            supportActionBar!!.hide()
        }
        val account = intent.getParcelableExtra<User>(NotificationSettingsWhenFragment.ACCOUNT)
        // The !! throws if the activity is started without the extra; newIntent always supplies
        // one.
        val fragment = NotificationSettingsWhenFragment.newInstance(account!!)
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
            // The Parcelable cast selects the overload that getParcelableExtra reads back.
            return Intent(context, NotificationSettingsWhenActivity::class.java)
                .putExtra(NotificationSettingsWhenFragment.ACCOUNT, account as Parcelable)
        }
    }
}
