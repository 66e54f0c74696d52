/*
 * Drives navigation through a pupil's or class's category tree. In onCreate, a category in the
 * intent opens its item list directly; otherwise an LvsCategoryTreeListFragment is shown for the
 * class, pupil or search pupil. Category clicks reopen this activity with the clicked category.
 * The sub-module callbacks route onward: absents and messages go to LvsBaseItemListActivity with a
 * single type, all information with every type, class notes to LvsCategoryItemListActivity, and
 * Skore to LvsSkoreItemListActivity.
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
import be.garvevel.mobile.model.lvs.SearchPupil;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.lvs.LvsCategoryItemListFragment;
import be.garvevel.mobile.modules.lvs.LvsCategoryTreeListFragment;
import be.garvevel.mobile.modules.lvs.listeners.CategoryListener;
import be.garvevel.mobile.modules.lvs.listeners.ItemListener;
import be.garvevel.mobile.modules.lvs.listeners.ProfileListener;
import be.garvevel.mobile.modules.lvs.listeners.SubModuleListener;

public class LvsCategoryTreeListActivity extends BaseNavigationActivity implements ProfileListener, CategoryListener, ItemListener, SubModuleListener {
    public int getLayoutId() {
        return R.layout.activity_navigation_master;
    }

    public void onAbsentsClicked(Class clazz, Pupil pupil, Category category) {
        // The category's title becomes the target's action bar title, so category must be non-null
        // here.
        startActivity(LvsBaseItemListActivity.newIntent(this, clazz, pupil, Category.TYPE_ABSENTS, category.getTitle()));
    }

    public void onAllInformationClicked(Class clazz, Pupil pupil, Category category) {
        // Category.getAllTypes() supplies the types string, so the list is not narrowed to one
        // type.
        startActivity(LvsBaseItemListActivity.newIntent(this, clazz, pupil, Category.getAllTypes(), category.getTitle()));
    }

    public void onCategoryClicked(Class clazz, Pupil pupil, Category category) {
        // Reopens this activity with the clicked category, so the new instance's onCreate takes
        // the item-list branch instead of building another tree.
        startActivity(newIntent(this, clazz, pupil, category));
    }

    public void onClassNoteClicked(Class clazz, Pupil pupil, Category category) {
        // Drops the clicked category and sets the class-notes flag to true. The target then titles
        // itself from the pupil or, failing that, the class.
        startActivity(LvsCategoryItemListActivity.newIntent(this, clazz, pupil, (Category) null, true));
    }

    public void onCreate(Bundle bundle) {
        String str;
        BaseFragment baseFragment;
        super.onCreate(bundle);
        if (this.restartingAfterProcessDeath) {
            return;
        }
        setSupportActionBar(getActionBarToolbar());
        setDefaultUpNavigation(false);
        Class clazz = (Class) getIntent().getParcelableExtra("class");
        Pupil pupil = (Pupil) getIntent().getParcelableExtra("pupil");
        Category category = (Category) getIntent().getParcelableExtra("category");
        SearchPupil searchPupil = (SearchPupil) getIntent().getParcelableExtra("searchPupil");
        // With a category present, the item list is shown directly and the search pupil is not
        // passed on.
        if (category != null) {
            str = category.getName();
            baseFragment = LvsCategoryItemListFragment.newInstance(clazz, pupil, category, false);
        } else {
            // Title order without a category is pupil full name, then search pupil user name, then
            // the class-notes label plus class name; the last case needs a non-null class.
            if (pupil != null) {
                str = pupil.getFullname();
            } else if (searchPupil != null) {
                str = searchPupil.getUserName();
            } else {
                str = getString(R.string.LVS_CLASS_NOTES) + " - " + clazz.getName();
            }
            baseFragment = null;
        }
        // baseFragment is null only on the no-category path, which is where the tree fragment is
        // created.
        if (baseFragment == null) {
            baseFragment = LvsCategoryTreeListFragment.newInstance(clazz, pupil, searchPupil);
        }
        getSupportActionBar().setTitle(str);
        setMasterFragment(baseFragment, false, false);
    }

    public void onItemClicked(Item item) {
        startActivity(LvsItemDetailActivity.newIntent(this, item));
    }

    public void onMessagesClicked(Class clazz, Pupil pupil, Category category) {
        startActivity(LvsBaseItemListActivity.newIntent(this, clazz, pupil, Category.TYPE_MESSAGES, category.getTitle()));
    }

    public void onProfileClicked(Pupil pupil) {
        startActivity(LvsPupilProfileActivity.newIntent(this, pupil));
    }

    /**
     * Only the pupil and the category title go into this intent; the class argument is not
     * forwarded.
     */
    public void onSkoreClicked(Class clazz, Pupil pupil, Category category) {
        String title = category.getTitle();
        Intent intent = new Intent(this, LvsSkoreItemListActivity.class);
        intent.putExtra("pupil", pupil);
        intent.putExtra("module_title", title);
        startActivity(intent);
    }

    /**
     * Convenience overload that passes a null search pupil.
     */
    public static Intent newIntent(Context context, Class clazz, Pupil pupil, Category category) {
        return newIntent(context, clazz, pupil, category, (SearchPupil) null);
    }

    public String infoBarModule() {
        return "LVS";
    }

    /**
     * All four extras are written even when null; onCreate reads them back by these same keys.
     */
    public static Intent newIntent(Context context, Class clazz, Pupil pupil, Category category, SearchPupil searchPupil) {
        Intent intent = new Intent(context, LvsCategoryTreeListActivity.class);
        intent.putExtra("class", clazz);
        intent.putExtra("pupil", pupil);
        intent.putExtra("category", category);
        intent.putExtra("searchPupil", searchPupil);
        return intent;
    }
}
