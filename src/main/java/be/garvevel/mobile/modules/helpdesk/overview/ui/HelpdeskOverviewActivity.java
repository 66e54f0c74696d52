/*
 * Hosts a helpdesk ticket list screen. On first creation it takes the "HelpdeskFilter" extra from
 * the launching intent and passes it in the arguments of a new
 * HelpdeskTicketOverviewDetailFragment, which becomes the master fragment.
 */
package be.garvevel.mobile.modules.helpdesk.overview.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.helpdesk.HelpdeskFilter;
import be.garvevel.mobile.modules.BaseActivity;
import be.garvevel.mobile.modules.helpdesk.HelpdeskTicketOverviewDetailFragment;

import butterknife.ButterKnife;

public class HelpdeskOverviewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpdesk_overview);
        ButterKnife.bind(this);
        setSupportActionBar(getActionBarToolbar());
        getSupportActionBar().setTitle("HelpdeskOverviewActivity.toolbar.title");
        // A non-null saved state means the fragment manager has already restored the fragment, so
        // adding another would stack a duplicate.
        if (savedInstanceState == null) {
            final HelpdeskFilter helpdeskFilter = getIntent().getParcelableExtra("HelpdeskFilter");
            final Fragment fragment = new HelpdeskTicketOverviewDetailFragment();
            Bundle bundle = new Bundle();
            // The filter goes into the arguments under the same key the fragment reads in
            // onCreate.
            bundle.putSerializable("HelpdeskFilter", helpdeskFilter);
            fragment.setArguments(bundle);
            setMasterFragment(fragment, false, false);
        }
    }

    /**
     * Returning true tells BaseActivity that this screen can be rebuilt after process death.
     */
    @Override
    public boolean isRecoverableFromProcessDeath() {
        return true;
    }
}
