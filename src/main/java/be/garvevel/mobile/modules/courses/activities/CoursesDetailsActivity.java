/*
 * Shows details of one course item held in CoursesDataHelper: newIntent stores the item, and
 * onCreate reads it back to title the toolbar and build the details fragment. infoBarModule maps
 * the item's type to a module name. Because the item lives in the singleton and in preferences
 * rather than in the intent, it is still available after the process restarts.
 */
package be.garvevel.mobile.modules.courses.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.courses.Item;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.courses.CoursesDataHelper;
import be.garvevel.mobile.modules.courses.ui.CoursesDetailsFragment;

public class CoursesDetailsActivity extends BaseNavigationActivity {

    @Override
    public String infoBarModule() {
        String module = null;
        Item courseItem = CoursesDataHelper.INSTANCE.getItem();
        if (courseItem != null) {
            // Types without a case, or no stored item, give null; getType() must not be null,
            // since switching on a null enum throws.
            switch (courseItem.getType()) {
                case news:
                    module = "coursenews";
                    break;
                case weblinks:
                    module = "Weblinks";
                    break;
                case tasks:
                    module = "Tasks";
                    break;
                case uploadzone:
                    module = "Uploadzone";
                    break;
                case exercises:
                    module = "Exercises";
                    break;
                case documents:
                    module = "Documents";
                    break;
            }
        }
        return module;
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

        Item courseItem = CoursesDataHelper.INSTANCE.getItem();
        // Throws if getItem returns null, so the activity must be started through newIntent or
        // after setItem.
        toolbar.setTitle(courseItem.getTitle());

        // Only the first creation adds a fragment; a recreated activity keeps the restored one.
        if (savedInstanceState == null) {
            CoursesDetailsFragment detailsFragment = CoursesDetailsFragment.newInstance(courseItem);
            setMasterFragment(detailsFragment, false, false);
        }
    }

    @Override
    public boolean isRecoverableFromProcessDeath() {
        return true;
    }

    public static Intent newIntent(Context parent, Item item) {
        Intent intent = new Intent(parent, CoursesDetailsActivity.class);
		CoursesDataHelper.INSTANCE.setItem(item);
        return intent;
    }
}
