/*
 * Hosts SelectHelpdeskItemFragment as the master fragment of a full-screen activity, with a titled
 * toolbar and up navigation set up through BaseActivity helpers.
 */
package be.garvevel.mobile.modules.helpdesk.item.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;
import be.garvevel.mobile.modules.BaseActivity;

public class SelectHelpdeskItemActivity extends BaseActivity {

    @Override
    public boolean isRecoverableFromProcessDeath() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master);
        setSupportActionBar(getActionBarToolbar());
        getSupportActionBar().setTitle(R.string.helpdesk_items_title);
        setDefaultUpNavigation(false);
        // After a restore the fragment manager has already put the fragment back, so a new one is
        // added only on the first creation.
        if (savedInstanceState == null) {
            Fragment fragment = new SelectHelpdeskItemFragment();
            Bundle arguments = new Bundle();
            fragment.setArguments(arguments);
            setMasterFragment(fragment, false, false);
        }

    }
}
