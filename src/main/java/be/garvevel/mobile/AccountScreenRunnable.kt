/*
 * Opens one account screen from a navigation drawer activity, chosen by classId when run: 0 adds
 * the notification settings fragment, 1 starts the notification settings activity, 2 starts adding
 * an account, and any other value opens the accounts list. Cases 0 and 1 read the logged-in user
 * at run time, not when the runnable is built.
 */
package be.garvevel.mobile

import be.garvevel.mobile.modules.account.AddAccountActivity
import be.garvevel.mobile.modules.account.ui.AccountsActivity
import be.garvevel.mobile.modules.account.ui.NotificationSettingsActivity
import be.garvevel.mobile.modules.account.ui.NotificationSettingsFragment

class AccountScreenRunnable(val drawerActivity: NavigationDrawerActivity, val classId: Int) : Runnable {
    override fun run() {
        when(classId) {
            // commitAllowingStateLoss lets this run after the activity state is saved. The added
            // fragment may then be lost on restore instead of crashing.
            0 -> {
                // The fragment is added with no container view and no tag, so it is not placed in
                // a layout and cannot be looked up by tag later.
                drawerActivity.supportFragmentManager.beginTransaction()
                    .add(
                        NotificationSettingsFragment.newInstance(
                            Application.getInstance().appComponent.userManager().loggedInUser
                        ), null
                    )
                    .commitAllowingStateLoss()
            }
            1 -> {
                drawerActivity.startActivity(
                    NotificationSettingsActivity.newIntent(
                        drawerActivity,
                        Application.getInstance().appComponent.userManager().loggedInUser
                    )
                )
            }
            // Any id other than 0, 1 and 2 opens the accounts screen.
            2 -> {
                AddAccountActivity.start(drawerActivity)
            }
            else -> {
                drawerActivity.startActivity(AccountsActivity.newIntent(drawerActivity, true))
            }
        }
    }

}
