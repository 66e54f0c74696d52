/*
 * Shows an LvsClassPresencesFragment for the class carried in the intent and titles the action bar
 * with that class's name.
 */
package be.garvevel.mobile.modules.lvs.activities;

import android.os.Bundle;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.lvs.Class;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.lvs.LvsClassPresencesFragment;

public class LvsClassPresencesActivity extends BaseNavigationActivity {
    public int getLayoutId() {
        return R.layout.activity_navigation_master;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.restartingAfterProcessDeath) {
            return;
        }
        setSupportActionBar(getActionBarToolbar());
        setDefaultUpNavigation(false);
        Class clazz = (Class) getIntent().getParcelableExtra("class");
        // Requires the "class" extra; without it getName() throws NullPointerException.
        getSupportActionBar().setTitle(clazz.getName());
        LvsClassPresencesFragment lvsClassPresencesFragment = new LvsClassPresencesFragment();
        Bundle bundle2 = new Bundle();
        // The class is passed on to the fragment under the same "class" key it arrived with.
        bundle2.putParcelable("class", clazz);
        lvsClassPresencesFragment.setArguments(bundle2);
        setMasterFragment(lvsClassPresencesFragment, false, false);
    }

    public String infoBarModule() {
        return "LVS";
    }
}
