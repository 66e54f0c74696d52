/*
 * Lists pupils through an LvsPupilListFragment, optionally scoped to the class in the intent, and
 * routes the fragment's callbacks. A pupil click opens LvsCategoryTreeListActivity for that pupil.
 * The class-notes action opens LvsCategoryItemListActivity with neither pupil nor category, and
 * the class-presences action opens LvsClassPresencesActivity.
 */
package be.garvevel.mobile.modules.lvs.activities;

import android.content.Intent;
import android.os.Bundle;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.lvs.Category;
import be.garvevel.mobile.model.lvs.Class;
import be.garvevel.mobile.model.lvs.Pupil;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.lvs.LvsPupilListFragment;
import be.garvevel.mobile.modules.lvs.listeners.PupilListFragmentListener;
import be.garvevel.mobile.modules.lvs.listeners.PupilListener;

public class LvsPupilListActivity extends BaseNavigationActivity implements PupilListener, PupilListFragmentListener {
    public int getLayoutId() {
        return R.layout.activity_navigation_master;
    }

    public void onClassNoteClicked(Class clazz) {
        // With both pupil and category null, the target titles itself with the class-notes label
        // and class name, so clazz must be non-null here.
        startActivity(LvsCategoryItemListActivity.newIntent(this, clazz, (Pupil) null, (Category) null, false));
    }

    public void onClassPresencesClicked(Class clazz) {
        Intent intent = new Intent(this, LvsClassPresencesActivity.class);
        intent.putExtra("class", clazz);
        startActivity(intent);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Class clazz = null;
        if (this.restartingAfterProcessDeath) {
            return;
        }
        setSupportActionBar(getActionBarToolbar());
        setDefaultUpNavigation(false);
        // The class is optional. Without it, no title is set and the fragment receives an empty
        // argument bundle.
        if (getIntent().hasExtra("class")) {
            clazz = (Class) getIntent().getParcelableExtra("class");
        }
        if (clazz != null) {
            getSupportActionBar().setTitle(clazz.getName());
        }
        LvsPupilListFragment lvsPupilListFragment = new LvsPupilListFragment();
        Bundle bundle2 = new Bundle();
        if (clazz != null) {
            bundle2.putParcelable("class", clazz);
        }
        // Arguments are set even when the bundle is empty.
        lvsPupilListFragment.setArguments(bundle2);
        setMasterFragment(lvsPupilListFragment, false, false);
    }

    public void onPupilClicked(Class clazz, Pupil pupil) {
        // A null category makes the tree activity show its tree fragment, titled with the pupil's
        // full name.
        startActivity(LvsCategoryTreeListActivity.newIntent(this, clazz, pupil, (Category) null));
    }

    public String infoBarModule() {
        return "LVS";
    }
}
