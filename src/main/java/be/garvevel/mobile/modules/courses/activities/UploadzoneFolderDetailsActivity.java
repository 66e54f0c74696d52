/*
 * Shows one upload zone folder: the toolbar title comes from the current folder item in the upload
 * zone DataHelper singleton, and the details fragment fills the master container. Activity results
 * are passed on to that fragment.
 */
package be.garvevel.mobile.modules.courses.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.courses.uploadzone.UploadzoneFolderDetailsFragment;
import be.garvevel.mobile.modules.courses.uploadzone.helpers.DataHelper;

public class UploadzoneFolderDetailsActivity extends BaseNavigationActivity {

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
        Toolbar toolbar = getActionBarToolbar();
        setSupportActionBar(toolbar);

        setDefaultUpNavigation(false);

        // The upload zone DataHelper must hold a current folder item before this activity starts,
        // or this line throws.
        toolbar.setTitle(DataHelper.INSTANCE.getCurrentFolderItem().getTitle());
        // Created without arguments and set on every onCreate, recreation included.
        setMasterFragment(UploadzoneFolderDetailsFragment.newInstance(), false, false);
    }

    @Override
    public boolean isRecoverableFromProcessDeath() {
        return true;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.master);
    	if (fragment != null) {
    		fragment.onActivityResult(requestCode, resultCode, data);
    	}
    }
}
