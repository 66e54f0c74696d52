/*
 * Hosts one list fragment for a single pupil. On a fresh start it reads the pupil and a title from
 * the launching intent, passes the pupil to a new LvsSkoreItemListFragment through its arguments
 * bundle and installs it as the master fragment. As a ProfileListener, it also turns profile
 * clicks into a launch of that pupil's profile screen.
 */
package be.garvevel.mobile.modules.lvs.activities;

import android.os.Bundle;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.lvs.Pupil;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.lvs.LvsSkoreItemListFragment;
import be.garvevel.mobile.modules.lvs.listeners.ProfileListener;

public class LvsSkoreItemListActivity extends BaseNavigationActivity implements ProfileListener {

    @Override public String infoBarModule() {
        return "LVS";
    }

    @Override public int getLayoutId() {
        return R.layout.activity_navigation_master;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag comes from the base class. When it is set, toolbar, title and fragment setup
        // are all skipped here.
        if (restartingAfterProcessDeath) {
            return;
        }

        setSupportActionBar(getActionBarToolbar());
        setDefaultUpNavigation(false);

        // The pupil is forwarded unchanged to the fragment under the same "pupil" key.
        Pupil pupil = getIntent().getParcelableExtra("pupil");

        getSupportActionBar().setTitle(getIntent().getStringExtra("module_title"));
        LvsSkoreItemListFragment fragment = new LvsSkoreItemListFragment();
        Bundle arg = new Bundle();
        arg.putParcelable("pupil", pupil);
        fragment.setArguments(arg);
        setMasterFragment(fragment, false, false);
    }


    /**
     * Each profile click starts a new profile activity built by LvsPupilProfileActivity.newIntent
     * for the given pupil.
     */
    @Override public void onProfileClicked(Pupil pupil) {
        startActivity(LvsPupilProfileActivity.newIntent(this, pupil));
    }
}
