/*
 * Shows one item through LvsItemDetailFragment, with the action bar titled by the item's name. The
 * item is handed over through the LvsDataHelper singleton rather than as an intent extra:
 * newIntent stores it and onCreate reads it back. newIntent must therefore run before the activity
 * starts, and a later newIntent call replaces the item that an instance not yet created will show.
 */
package be.garvevel.mobile.modules.lvs.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.lvs.Item;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.lvs.LvsItemDetailFragment;
import be.garvevel.mobile.modules.lvs.helpers.LvsDataHelper;

public class LvsItemDetailActivity extends BaseNavigationActivity {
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
        // Reads whatever item was last stored by newIntent; getName() throws if none was set.
        Item item = LvsDataHelper.INSTANCE.getItem();
        getSupportActionBar().setTitle(item.getName());
        setMasterFragment(LvsItemDetailFragment.newInstance(item), false, false);
    }

    public static Intent newIntent(Context context, Item item) {
        // Storing the item here is a side effect of building the intent, so the intent itself
        // carries no extras.
        LvsDataHelper.INSTANCE.setItem(item);
        return new Intent(context, LvsItemDetailActivity.class);
    }

    public String infoBarModule() {
        return "LVS";
    }
}
