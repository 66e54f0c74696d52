/*
 * Hosts a single LvsFragment whose mode is picked by the "ARG_VIEW_TYPE" intent extra, copying the
 * class and, per mode, the search pupil or pupil from the intent into the fragment's arguments.
 * onCreate builds that fragment and installs it as the master fragment. It also keeps it in
 * mCurrentFragment so onBackPressed can unwind the fragment's own child back stack before leaving
 * the activity.
 */
package be.garvevel.mobile.modules.lvs.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.lvs.Class;
import be.garvevel.mobile.model.lvs.Pupil;
import be.garvevel.mobile.model.lvs.SearchPupil;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.lvs.LvsFragment;

import java.util.Objects;

public class LvsActivity extends BaseNavigationActivity {
    /**
     * Assigned only in onCreate. It stays null when onCreate returns early after process death or
     * when the view type matches no case; back presses then go straight to the default handling.
     */
    public Fragment mCurrentFragment;

    public int getLayoutId() {
        return R.layout.activity_navigation_master;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the base class flags a restart after process death, this returns before any
        // fragment is built, and nothing here recreates mCurrentFragment.
        if (this.restartingAfterProcessDeath) {
            return;
        }
        setSupportActionBar(getActionBarToolbar());
        setDefaultUpNavigation(false);
        String stringExtra = getIntent().getStringExtra("ARG_VIEW_TYPE");
        // A missing view type fails fast with NullPointerException; switching on a null String
        // would throw anyway.
        Objects.requireNonNull(stringExtra);
        switch (stringExtra) {
            case "VIEW_TYPE_PUPILS_CLASS_NOTES": {
                LvsFragment mLvsFragment = new LvsFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("ARG_VIEW_TYPE", "VIEW_TYPE_PUPILS_CLASS_NOTES");
                bundle2.putParcelable("class", getClazz());
                mLvsFragment.setArguments(bundle2);
                this.mCurrentFragment = mLvsFragment;
                break;
            }
            case "VIEW_TYPE_PUPILS_PROFILE_SEARCH": {
                Class clazz = getClazz();
                // The search pupil is forwarded as is and may be null if the caller did not put it
                // in the intent.
                SearchPupil searchPupil = (SearchPupil) getIntent().getParcelableExtra("searchPupil");
                LvsFragment mLvsFragment = new LvsFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("ARG_VIEW_TYPE", "VIEW_TYPE_PUPILS_PROFILE_SEARCH");
                bundle2.putParcelable("class", clazz);
                bundle2.putParcelable("searchPupil", searchPupil);
                mLvsFragment.setArguments(bundle2);
                this.mCurrentFragment = mLvsFragment;
                break;
            }
            case "VIEW_TYPE_PUPILS_PROFILE": {
                Class clazz = getClazz();
                Pupil pupil = (Pupil) getIntent().getParcelableExtra("pupil");
                LvsFragment mLvsFragment = new LvsFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("ARG_VIEW_TYPE", "VIEW_TYPE_PUPILS_PROFILE");
                bundle2.putParcelable("class", clazz);
                bundle2.putParcelable("pupil", pupil);
                mLvsFragment.setArguments(bundle2);
                this.mCurrentFragment = mLvsFragment;
                break;
            }
            // An unknown view type leaves mCurrentFragment at its previous value, null on first
            // creation, and that value is still handed to setMasterFragment.
            default:
                break;
        }
        setMasterFragment(this.mCurrentFragment, false, false);
    }

    public void onBackPressed() {
        if (isNavDrawerOpen()) {
            closeDrawer();
            return;
        }
        // Go back inside the current fragment's child stack before leaving the activity
        Fragment fragment = this.mCurrentFragment;
        // Pops only when the child manager holds at least one entry; a null fragment or an entry
        // count of 0 falls through to the default back behavior, which may finish the activity.
        if (fragment == null || fragment.getChildFragmentManager() == null || this.mCurrentFragment.getChildFragmentManager().getBackStackEntryCount() <= 0) {
            super.onBackPressed();
        } else {
            this.mCurrentFragment.getChildFragmentManager().popBackStack();
        }
    }

    /**
     * Re-read from the intent on every call rather than cached; returns null when the "class"
     * extra is absent.
     */
    public final Class getClazz() {
        return (Class) getIntent().getParcelableExtra("class");
    }

    public String infoBarModule() {
        return "LVS";
    }
}
