/*
 * Shows an LvsBaseItemListFragment built from the class, pupil and types string carried by the
 * intent, with the action bar titled by the "module_title" extra. Item clicks open
 * LvsItemDetailActivity and profile clicks open LvsPupilProfileActivity. newIntent writes the four
 * extras under the same keys onCreate reads, so the two must stay in step.
 */
package be.garvevel.mobile.modules.lvs.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.lvs.Class;
import be.garvevel.mobile.model.lvs.Item;
import be.garvevel.mobile.model.lvs.Pupil;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.lvs.LvsBaseItemListFragment;
import be.garvevel.mobile.modules.lvs.listeners.ItemListener;
import be.garvevel.mobile.modules.lvs.listeners.ProfileListener;

public class LvsBaseItemListActivity extends BaseNavigationActivity implements ProfileListener, ItemListener {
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
        // If the caller omitted "module_title", the title is set to null.
        getSupportActionBar().setTitle(getIntent().getStringExtra("module_title"));
        setMasterFragment(LvsBaseItemListFragment.newInstance((Class) getIntent().getParcelableExtra("class"), (Pupil) getIntent().getParcelableExtra("pupil"), getIntent().getStringExtra("types")), false, false);
    }

    public void onItemClicked(Item item) {
        startActivity(LvsItemDetailActivity.newIntent(this, item));
    }

    public void onProfileClicked(Pupil pupil) {
        startActivity(LvsPupilProfileActivity.newIntent(this, pupil));
    }

    /**
     * str is the types filter handed to the fragment and str2 the action bar title; for example,
     * LvsCategoryTreeListActivity passes Category.TYPE_ABSENTS with a category title.
     */
    public static Intent newIntent(Context context, Class clazz, Pupil pupil, String str, String str2) {
        Intent intent = new Intent(context, LvsBaseItemListActivity.class);
        intent.putExtra("class", clazz);
        intent.putExtra("pupil", pupil);
        intent.putExtra("types", str);
        intent.putExtra("module_title", str2);
        return intent;
    }

    public String infoBarModule() {
        return "LVS";
    }
}
