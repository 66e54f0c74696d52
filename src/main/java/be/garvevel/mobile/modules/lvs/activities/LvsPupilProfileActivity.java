/*
 * Shows an LvsPupilProfileFragment in one of two ways. When the intent carries a Pupil parcel,
 * which is what newIntent builds, the fragment gets that pupil and the action bar shows the
 * pupil's full name. Otherwise the fragment is configured from separate pupil id, avatar and class
 * id extras, and no title is set.
 */
package be.garvevel.mobile.modules.lvs.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.lvs.Pupil;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.lvs.LvsPupilProfileFragment;

public class LvsPupilProfileActivity extends BaseNavigationActivity {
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
        Pupil pupil = (Pupil) getIntent().getParcelableExtra("pupil");
        // When the pupil branch runs, it returns before the id-based extras are read.
        if (pupil != null) {
            getSupportActionBar().setTitle(pupil.getFullname());
            LvsPupilProfileFragment pupilProfileFragment = new LvsPupilProfileFragment();
            Bundle pupilBundle = new Bundle();
            pupilBundle.putParcelable("pupil", pupil);
            pupilProfileFragment.setArguments(pupilBundle);
            setMasterFragment(pupilProfileFragment, false, false);
            return;
        }
        // Without a pupil object, the profile is loaded from the ids passed in the intent
        int intExtra = getIntent().getIntExtra("ARG_PUPIL_ID", 0);
        String stringExtra = getIntent().getStringExtra("ARG_PUPIL_AVATAR");
        // The class id defaults to -1. Boxing a primitive int never yields null, so the check
        // below always passes and -1 is forwarded when no class id was given.
        Integer valueOf = Integer.valueOf(getIntent().getIntExtra("ARG_CLASS_ID", -1));
        LvsPupilProfileFragment lvsPupilProfileFragment = new LvsPupilProfileFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("ARG_PUPIL_ID", intExtra);
        bundle2.putString("ARG_PUPIL_AVATAR", stringExtra);
        if (valueOf != null) {
            bundle2.putInt("ARG_CLASS_ID", valueOf.intValue());
        }
        lvsPupilProfileFragment.setArguments(bundle2);
        setMasterFragment(lvsPupilProfileFragment, false, false);
    }

    /**
     * Puts only the "pupil" extra, so with a non-null pupil the started activity always takes the
     * pupil branch of onCreate.
     */
    public static Intent newIntent(Context context, Pupil pupil) {
        Intent intent = new Intent(context, LvsPupilProfileActivity.class);
        intent.putExtra("pupil", pupil);
        return intent;
    }

    public String infoBarModule() {
        return "LVS";
    }
}
