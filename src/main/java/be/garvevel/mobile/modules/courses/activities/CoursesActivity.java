/*
 * Hosts a courses list screen: on first creation it reads a view type from the launching intent
 * and puts a CoursesFragment in the master container. That fragment is either for a parcelled
 * parent item or for the upload zone user list. Activity results are passed on to whatever
 * fragment is in that container.
 */
package be.garvevel.mobile.modules.courses.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.courses.Item;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.courses.ui.CoursesFragment;

public class CoursesActivity extends BaseNavigationActivity {

    @Nullable
    @Override
    public String infoBarModule() {
        return null;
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
        String viewType = getIntent().getStringExtra("ARG_VIEW_TYPE");
        // On recreation the fragment manager restores the fragment added earlier, so none is added
        // again.
        if (savedInstanceState == null) {
            // The intent must carry ARG_VIEW_TYPE: a switch on a null String throws, and any other
            // value adds no fragment.
            switch (viewType) {
                case "VIEW_TYPE_COURSES_LIST":
                    // The parent extra must be present, since its label becomes the fragment's
                    // module_title argument.
                    Item parent = getIntent().getParcelableExtra("parent");
                    CoursesFragment coursesFragment = new CoursesFragment();
                    Bundle coursesBundle = new Bundle();
                    coursesBundle.putString("module_title",parent.getLabel());
                    coursesBundle.putString("ARG_VIEW_TYPE", "VIEW_TYPE_COURSES_LIST");
                    coursesBundle.putParcelable("parent", parent);
                    coursesFragment.setArguments(coursesBundle);
                    setMasterFragment(coursesFragment, false, false);
            	break;
                case "VIEW_TYPE_UPLOADZONE_USER_LIST":
                    CoursesFragment userListFragment = new CoursesFragment();
                    Bundle userListBundle = new Bundle();
                    // The user list gets an empty title and no parent item.
                    userListBundle.putString("module_title", "");
                    userListBundle.putString("ARG_VIEW_TYPE", "VIEW_TYPE_UPLOADZONE_USER_LIST");
                    userListFragment.setArguments(userListBundle);
                    setMasterFragment(userListFragment, false, false);
                    break;
            }
        }
    }

    @Override
    public boolean isRecoverableFromProcessDeath() {
        return true;
    }
    
    /**
     * Results are forwarded with the same request and result codes after the default handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.master);
    	if (fragment != null) {
    		fragment.onActivityResult(requestCode, resultCode, data);
    	}
    }
}
