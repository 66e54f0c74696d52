/*
 * Shows the upload zone file list for the item passed as the parcelable "user" extra, which goes
 * to FileListFragment.newInstance; the info bar module is always "Uploadzone".
 */
package be.garvevel.mobile.modules.courses.activities;

import android.os.Bundle;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.courses.Item;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.courses.uploadzone.FileListFragment;

public class UploadzoneFileListActivity extends BaseNavigationActivity {

    @Override
    public String infoBarModule() {
        return "Uploadzone";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_navigation_master;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(getActionBarToolbar());
        setDefaultUpNavigation(false);
        Item user = getIntent().getParcelableExtra("user");
        // Only the first creation adds the fragment; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            setMasterFragment(FileListFragment.newInstance(user), false, false);
        }
    }

    @Override
    public boolean isRecoverableFromProcessDeath() {
        return true;
    }

}
