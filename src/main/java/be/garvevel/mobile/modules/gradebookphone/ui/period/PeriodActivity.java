/*
 * Hosts a PeriodFragment as the master fragment for the period passed in the intent extra
 * "ARG_PERIOD", under a toolbar titled with the period-info string.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.period;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.modules.BaseNavigationActivity;

public class PeriodActivity extends BaseNavigationActivity {

    @Override
    public String infoBarModule(){
        return "SkoreGradebook";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a process restart, onCreate stops right after the superclass setup, so neither the
        // toolbar nor a new fragment is set up here.
        if (restartingAfterProcessDeath) {
            return;
        }
        Toolbar toolbar = getActionBarToolbar();
        setSupportActionBar(toolbar);
        setDefaultUpNavigation(false);
        Period period = getIntent().getParcelableExtra("ARG_PERIOD");
        toolbar.setTitle(getString(R.string.GRADEBOOK_ABOUT_THIS_PERIOD));
        // The builder packs the period into the arguments bundle that PeriodFragment reads back
        // through FragmentArgs.inject.
        PeriodFragmentBuilder builder = new PeriodFragmentBuilder(period);
        Fragment fragment = new PeriodFragment();
        fragment.setArguments(builder.mArguments);
        setMasterFragment(fragment, false, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_navigation_master;
    }
}
