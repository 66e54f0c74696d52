/*
 * Hosts a course list with a detail area in a master-detail layout, and switches between two-pane
 * and single-pane by checking whether the inflated layout has a detail container. The view-type
 * argument decides whether the master is the top course list, a child list under a parent item, or
 * the uploadzone user list. Selections from the list fragments come back through listener methods
 * and either replace the detail pane or start a new activity. The title from the arguments is set
 * on the activity's action bar when the activity is created, and restoreTitle sets it again on
 * request.
 */
package be.garvevel.mobile.modules.courses.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.courses.Item;
import be.garvevel.mobile.model.courses.ItemType;
import be.garvevel.mobile.modules.BaseActivity;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.courses.activities.CoursesActivity;
import be.garvevel.mobile.modules.courses.activities.CoursesDetailsActivity;
import be.garvevel.mobile.modules.courses.activities.UploadzoneFileListActivity;
import be.garvevel.mobile.modules.courses.activities.UploadzoneFolderDetailsActivity;
import be.garvevel.mobile.modules.courses.uploadzone.FileListFragment;
import be.garvevel.mobile.modules.courses.uploadzone.UploadzoneFolderDetailsFragment;
import be.garvevel.mobile.modules.courses.uploadzone.UserListFragment;
import be.garvevel.mobile.modules.courses.uploadzone.helpers.DataHelper;
import be.garvevel.mobile.modules.courses.uploadzone.listeners.UploadzoneUserListener;

import java.util.List;

/**
 * Fragment showing courses as list and details for each course
 *
 */
public class CoursesFragment extends BaseFragment implements UploadzoneUserListener,CoursesListFragment.Listener {

    /**
     * True when the inflated layout has the R.id.detail container, as on wider screens; it decides
     * between replacing the pane and starting an activity.
     */
    public boolean mTwoPane;
    public String mTitle;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the action bar title from mTitle, which onCreate read from the "module_title"
        // argument.
        setHasOptionsMenu(true);
        ((BaseActivity)getActivity()).setActionBarTitle(mTitle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to every non-null child fragment, so child fragments receive
        // results that would otherwise only reach this fragment.
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if(fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle; mTitle stays null if "module_title" is absent.
        mTitle = getArguments().getString("module_title");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_master_detail, container, false);
        mTwoPane = view.findViewById(R.id.detail) != null;
        // ARG_VIEW_TYPE must be present, since switching on a null String throws
        // NullPointerException; an unknown value adds no child fragments.
        String viewType = getArguments().getString("ARG_VIEW_TYPE");
        // Only on first creation; after recreation the child fragment manager restores the earlier
        // children, and adding them again would duplicate them.
        if (savedInstanceState == null) {
            switch (viewType) {
                case "VIEW_TYPE_DEFAULT":
                    if (mTwoPane)
                        addEmptyDetailFragment();
                    setMasterFragment(CoursesListFragment.newInstance(null,false));
                    break;
                case "VIEW_TYPE_COURSES_LIST":
                    if (mTwoPane)
                        addEmptyDetailFragment();
                    Item parent = getArguments().getParcelable("parent");
                    setMasterFragment(CoursesListFragment.newInstance(parent,false));
                    break;
                case "VIEW_TYPE_UPLOADZONE_USER_LIST":
                    if(mTwoPane)
                        addEmptyDetailFragment();
                    setMasterFragment(UserListFragment.newInstance());
                    break;
            }
        }
        return view;
    }

    /**
     * Shows the placeholder details screen; newInstance(null) also clears the item stored in
     * CoursesDataHelper.
     */
    public final void addEmptyDetailFragment(){
        getChildFragmentManager().beginTransaction()
                .replace(R.id.detail, CoursesDetailsFragment.newInstance(null))
                .commit();
    }

    @Override
    public void onItemSelected(Item item) {
        // Stays true unless an uploadzone folder takes over the selection, which skips the normal
        // handling below.
        boolean setSelected = true;
        if(item.getType() != null) {
            if ((item.getType().equals(ItemType.uploadzone)) && item.getUploadZoneType() != null) {
                switch (item.getUploadZoneType()) {
                    case uploadfolder:
                        // Keeps the folder in DataHelper for the user list screen, which gets only
                        // the view-type extra.
                        DataHelper.INSTANCE.setCurrentFolderItem(item);
                        Intent userListIntent = new Intent(getContext(), CoursesActivity.class);
                        userListIntent.putExtra("ARG_VIEW_TYPE", "VIEW_TYPE_UPLOADZONE_USER_LIST");
                        startActivity(userListIntent);
                        setSelected = false;
                        break;
                }
            }
        }

        if(setSelected) {
            // Collections open a new CoursesActivity listing their children, passing the item as
            // the "parent" argument, in both single- and two-pane mode.
            if (item.isCollection()) {
                Intent coursesListIntent = new Intent(getContext(), CoursesActivity.class);
                coursesListIntent.putExtra("ARG_VIEW_TYPE", "VIEW_TYPE_COURSES_LIST");
                coursesListIntent.putExtra("parent", item);
                startActivity(coursesListIntent);
            } else if (mTwoPane) {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.detail, CoursesDetailsFragment.newInstance(item))
                        .commit();
            } else {
                startActivity(CoursesDetailsActivity.newIntent(getContext(), item));
            }
        }
    }

    @Override
    public void onUserClicked(Item user) {
        if(mTwoPane) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.detail, FileListFragment.newInstance(user))
                    .commit();
        } else {
            Intent intent = new Intent(getContext(), UploadzoneFileListActivity.class);
            intent.putExtra("user", user);
            startActivity(intent);
        }
    }

    @Override
    public void onAboutThisMapClicked() {
        if(mTwoPane) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.detail, UploadzoneFolderDetailsFragment.newInstance())
                    .commit();
        } else {
            startActivity(new Intent(getContext(), UploadzoneFolderDetailsActivity.class));
        }
    }

    @Override
    public void restoreTitle() {
        ((BaseActivity)getActivity()).setActionBarTitle(mTitle);
    }
}
