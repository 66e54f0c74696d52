/*
 * Full-screen host for the agent picker: it reads the ticket from the launching intent and
 * installs SelectHelpdeskAgentFragment as the master fragment, which returns the chosen agent
 * through this activity's result.
 */
package be.garvevel.mobile.modules.helpdesk.agent.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.modules.BaseActivity;

public class SelectHelpdeskAgentActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master);
        setSupportActionBar(getActionBarToolbar());
        getSupportActionBar().setTitle(R.string.helpdesk_agents_title);
        setDefaultUpNavigation(false);
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // earlier fragment and adding another would duplicate it.
        if (savedInstanceState == null) {
            HelpdeskTicket helpdeskTicket = getIntent().getParcelableExtra(HelpdeskTicket.TAG);
            Fragment fragment = new SelectHelpdeskAgentFragment();
            Bundle args = new Bundle();
            // The ticket arrives as a parcelable extra but is stored as serializable, the form the
            // fragment reads back in onCreate.
            args.putSerializable(HelpdeskTicket.TAG, helpdeskTicket);
            fragment.setArguments(args);
            setMasterFragment(fragment, false, false);
        }
    }

    @Override
    public boolean isRecoverableFromProcessDeath() {
        return true;
    }
}
