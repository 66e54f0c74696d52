/*
 * Shows an LvsCategoryItemListFragment for a class, an optional pupil, an optional category and a
 * class-notes flag, all read from the intent that newIntent builds. Category clicks reopen this
 * same activity one level deeper. Item clicks open LvsItemDetailActivity, and profile clicks open
 * LvsPupilProfileActivity.
 */
package be.garvevel.mobile.modules.lvs.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.lvs.Category;
import be.garvevel.mobile.model.lvs.Class;
import be.garvevel.mobile.model.lvs.Item;
import be.garvevel.mobile.model.lvs.Pupil;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.lvs.LvsCategoryItemListFragment;
import be.garvevel.mobile.modules.lvs.listeners.CategoryListener;
import be.garvevel.mobile.modules.lvs.listeners.ItemListener;
import be.garvevel.mobile.modules.lvs.listeners.ProfileListener;

public class LvsCategoryItemListActivity extends BaseNavigationActivity implements ProfileListener, CategoryListener, ItemListener {
    public int getLayoutId() {
        return R.layout.activity_navigation_master;
    }

    /**
     * Pushes a new instance of this activity for the clicked category, always with the class-notes
     * flag set to false.
     */
    public void onCategoryClicked(Class clazz, Pupil pupil, Category category) {
        startActivity(newIntent(this, clazz, pupil, category, false));
    }

    public void onCreate(Bundle bundle) {
        String str;
        super.onCreate(bundle);
        if (this.restartingAfterProcessDeath) {
            return;
        }
        setSupportActionBar(getActionBarToolbar());
        setDefaultUpNavigation(false);
        Class clazz = (Class) getIntent().getParcelableExtra("class");
        Pupil pupil = (Pupil) getIntent().getParcelableExtra("pupil");
        Category category = (Category) getIntent().getParcelableExtra("category");
        // Defaults to false when the extra is absent.
        boolean booleanExtra = getIntent().getBooleanExtra("ARG_PUPIL_CLASS_NOTES", false);
        // Title precedence is category name, then pupil full name, then the class-notes label plus
        // class name. For example, with no category and no pupil and a class named "3A", the title
        // is the LVS_CLASS_NOTES string followed by " - 3A". That last branch needs a non-null
        // class.
        if (category != null) {
            str = category.getName();
        } else if (pupil != null) {
            str = pupil.getFullname();
        } else {
            str = getString(R.string.LVS_CLASS_NOTES) + " - " + clazz.getName();
        }
        getSupportActionBar().setTitle(str);
        setMasterFragment(LvsCategoryItemListFragment.newInstance(clazz, pupil, category, booleanExtra), false, false);
    }

    public void onItemClicked(Item item) {
        startActivity(LvsItemDetailActivity.newIntent(this, item));
    }

    public void onProfileClicked(Pupil pupil) {
        startActivity(LvsPupilProfileActivity.newIntent(this, pupil));
    }

    /**
     * z is stored as "ARG_PUPIL_CLASS_NOTES" and read back in onCreate with a default of false.
     */
    public static Intent newIntent(Context context, Class clazz, Pupil pupil, Category category, boolean z) {
        Intent intent = new Intent(context, LvsCategoryItemListActivity.class);
        intent.putExtra("class", clazz);
        intent.putExtra("pupil", pupil);
        intent.putExtra("category", category);
        intent.putExtra("ARG_PUPIL_CLASS_NOTES", z);
        return intent;
    }

    public String infoBarModule() {
        return "LVS";
    }
}
