/*
 * Activity listing the accounts stored on the device, with an action-bar button to add one. The
 * can_go_back extra decides whether up navigation is set up; without it the screen acts as a
 * starting screen. The account list is placed as master fragment only on first creation.
 */
package be.garvevel.mobile.modules.account.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import be.garvevel.mobile.R;
import be.garvevel.mobile.modules.BaseActivity;
import be.garvevel.mobile.modules.account.AccountFragment;
import be.garvevel.mobile.modules.account.AddAccountActivity;

/**
 * The accounts on this device: pick one to log in with, remove one, or add a new one. Opened from
 * the drawer it can go back; after a failed or missing login it is the start of the app.
 */
public class AccountsActivity extends BaseActivity {
    private static final String EXTRA_CAN_GO_BACK = "can_go_back";

    public static Intent newIntent(Context context, boolean canGoBack) {
        return new Intent(context, AccountsActivity.class).putExtra(EXTRA_CAN_GO_BACK, canGoBack);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // During a restart after process death, no layout, title or fragment is set up.
        if (restartingAfterProcessDeath) {
            return;
        }
        setContentView(R.layout.activity_accounts);
        setActionBarTitle(getString(R.string.accounts_title));
        if (getIntent().getBooleanExtra(EXTRA_CAN_GO_BACK, false)) {
            setDefaultUpNavigation(false);
        }
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            setMasterFragment(new AccountFragment(), false, false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The add action is always shown with its text, so it never moves into the overflow menu.
        menu.add(Menu.NONE, R.id.action_add_account, Menu.NONE, R.string.accounts_add)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_account) {
            AddAccountActivity.Companion.start(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
