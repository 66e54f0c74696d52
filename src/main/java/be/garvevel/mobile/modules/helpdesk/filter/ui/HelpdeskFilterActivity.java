/*
 * Hosts the filter picker: a master layout, a toolbar titled with the filters string, and a
 * HelpdeskFilterFragment as the master fragment.
 */
package be.garvevel.mobile.modules.helpdesk.filter.ui;

import android.os.Bundle;

import be.garvevel.mobile.R;
import be.garvevel.mobile.modules.BaseActivity;

public class HelpdeskFilterActivity extends BaseActivity {
    @Override
    public boolean isRecoverableFromProcessDeath() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master);
        setSupportActionBar(getActionBarToolbar());
        getSupportActionBar().setTitle(R.string.helpdesk_filters_title);
        setDefaultUpNavigation(false);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the earlier one, so adding another here would stack a second copy.
        if (savedInstanceState == null) {
            HelpdeskFilterFragment helpdeskFilterFragment = new HelpdeskFilterFragment();
            Bundle bundle = new Bundle();
            helpdeskFilterFragment.setArguments(bundle);
            setMasterFragment(helpdeskFilterFragment, false, false);
        }
    }
}
