/*
 * Hosts the LVS screens as master and detail panes: onCreateView inflates a layout that may hold a
 * detail container, sets mTwoPane when it does, and fills the master pane according to the
 * "ARG_VIEW_TYPE" argument. The listener callbacks then route each click: with two panes the
 * content goes into R.id.detail through the child fragment manager, otherwise a separate activity
 * is started with the same data as extras. Detail replacements share the back stack name
 * "DetailFragment", so calling clearBackStack before a replace drops any item detail pushed by
 * onItemClicked. mTwoPane is only set in onCreateView, so the callbacks rely on the view having
 * been created first.
 */
package be.garvevel.mobile.modules.lvs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.model.lvs.Category;
import be.garvevel.mobile.model.lvs.Class;
import be.garvevel.mobile.model.lvs.Item;
import be.garvevel.mobile.model.lvs.Pupil;
import be.garvevel.mobile.model.lvs.SearchPupil;
import be.garvevel.mobile.modules.BaseActivity;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.LoadingFragment;
import be.garvevel.mobile.modules.lvs.activities.LvsActivity;
import be.garvevel.mobile.modules.lvs.activities.LvsBaseItemListActivity;
import be.garvevel.mobile.modules.lvs.activities.LvsCategoryItemListActivity;
import be.garvevel.mobile.modules.lvs.activities.LvsCategoryTreeListActivity;
import be.garvevel.mobile.modules.lvs.activities.LvsPupilListActivity;
import be.garvevel.mobile.modules.lvs.activities.LvsPupilProfileActivity;
import be.garvevel.mobile.modules.lvs.activities.LvsSkoreItemListActivity;
import be.garvevel.mobile.modules.lvs.helpers.LvsDataHelper;
import be.garvevel.mobile.modules.lvs.listeners.CategoryListener;
import be.garvevel.mobile.modules.lvs.listeners.ClassPupilListener;
import be.garvevel.mobile.modules.lvs.listeners.ItemListener;
import be.garvevel.mobile.modules.lvs.listeners.ProfileListener;
import be.garvevel.mobile.modules.lvs.listeners.PupilListFragmentListener;
import be.garvevel.mobile.modules.lvs.listeners.PupilListener;
import be.garvevel.mobile.modules.lvs.listeners.SubModuleListener;
import be.garvevel.mobile.services.interfaces.LvsRepository;

public class LvsFragment extends BaseFragment implements ClassPupilListener, PupilListener,
    CategoryListener, ProfileListener, ItemListener, PupilListFragmentListener, SubModuleListener {
  /**
   * Becomes true in onCreateView when the inflated layout contains R.id.detail, and stays false
   * otherwise; every callback branches on it.
   */
  public boolean mTwoPane;
  /**
   * Taken from the application's component when the fragment is constructed; the repository and
   * scheduler provider are only used by the default view type's single-pupil shortcut.
   */
  public final LvsRepository lvsRepository = Application.getInstance().appComponent.lvsRepository();
  public final SchedulerProvider schedulerProvider =
      Application.getInstance().appComponent.schedulerProvider();

  /** The drawer's LVS entry: the fragment in the given view type ("VIEW_TYPE_DEFAULT": the class tree). */
  public static LvsFragment newInstance(String viewType) {
    LvsFragment fragment = new LvsFragment();
    Bundle bundle = new Bundle();
    // onCreateView switches on this string, so a null view type would throw a NullPointerException
    // there.
    bundle.putString("ARG_VIEW_TYPE", viewType);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Required for the host to call onCreateOptionsMenu on this fragment.
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onClassClicked(Class clazz) {
    // With two panes a new LvsActivity is opened with the class-notes view type, so its own
    // LvsFragment shows the pupil list as master and the class notes as detail.
    if (mTwoPane) {
      Context context = getContext();
      Intent intent = new Intent(context, LvsActivity.class);
      intent.putExtra("ARG_VIEW_TYPE", "VIEW_TYPE_PUPILS_CLASS_NOTES");
      intent.putExtra("class", clazz);
      startActivity(intent);
    } else {
      Context context = getContext();
      Intent intent = new Intent(context, LvsPupilListActivity.class);
      // The single-pane activity gets no "class" extra when the class is null.
      if (clazz != null) {
        intent.putExtra("class", clazz);
      }
      startActivity(intent);
    }
  }

  @Override
  public void onPupilClicked(Class clazz, SearchPupil searchPupil) {
    // A search result opens the profile-search view type; the single-pane path passes null pupil
    // and category to the category tree activity.
    if (mTwoPane) {
      FragmentActivity activity = getActivity();
      Intent intent = new Intent(activity, LvsActivity.class);
      intent.putExtra("ARG_VIEW_TYPE", "VIEW_TYPE_PUPILS_PROFILE_SEARCH");
      intent.putExtra("class", clazz);
      intent.putExtra("searchPupil", searchPupil);
      startActivity(intent);
    } else {
      startActivity(LvsCategoryTreeListActivity.newIntent(getContext(), clazz, null, null, searchPupil));
    }
  }

  @Override
  public void onPupilClicked(Class clazz, Pupil pupil) {
    if (mTwoPane) {
      FragmentActivity activity = getActivity();
      Intent intent = new Intent(activity, LvsActivity.class);
      intent.putExtra("ARG_VIEW_TYPE", "VIEW_TYPE_PUPILS_PROFILE");
      intent.putExtra("class", clazz);
      intent.putExtra("pupil", pupil);
      startActivity(intent);
    } else {
      startActivity(LvsCategoryTreeListActivity.newIntent(getContext(), clazz, pupil, null));
    }
  }

  @Override
  public void onClassNoteClicked(Class clazz) {
    // Clears any item detail first, then shows the whole class's notes (no pupil, no category,
    // flag false).
    clearBackStack();
    replaceRightFrame(LvsCategoryItemListFragment.newInstance(clazz, null, null, false), false);
  }

  @Override
  public void onClassNoteClicked(Class clazz, Pupil pupil, Category category) {
    if (mTwoPane) {
      clearBackStack();
      // Pupil-level notes pass true as the last flag; the clicked category is not forwarded.
      replaceRightFrame(LvsCategoryItemListFragment.newInstance(clazz, pupil, null, true), false);
    } else {
      startActivity(LvsCategoryItemListActivity.newIntent(getContext(), clazz, pupil, null, true));
    }
  }

  @Override
  public void onClassPresencesClicked(Class clazz) {
    Fragment fragment = new LvsClassPresencesFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("class", clazz);
    fragment.setArguments(bundle);
    // Replaces the detail pane without clearing the "DetailFragment" back stack first.
    replaceRightFrame(fragment, false);
  }

  @Override
  public void onAbsentsClicked(Class clazz, Pupil pupil, Category category) {
    if (mTwoPane) {
      clearBackStack();
      // The list is filtered by Category.TYPE_ABSENTS; the action bar title then reads like
      // "<pupil full name> - <category title>".
      replaceRightFrame(
          LvsBaseItemListFragment.newInstance(clazz, pupil, Category.TYPE_ABSENTS),
          false);
      setActionBarTitle(pupil, category);
    } else {
      startActivity(LvsBaseItemListActivity.newIntent(getContext(), clazz, pupil,
          Category.TYPE_ABSENTS, category.getTitle()));
    }
  }

  @Override
  public void onMessagesClicked(Class clazz, Pupil pupil, Category category) {
    if (mTwoPane) {
      clearBackStack();
      replaceRightFrame(
          LvsBaseItemListFragment.newInstance(clazz, pupil, Category.TYPE_MESSAGES),
          false);
      setActionBarTitle(pupil, category);
    } else {
      Intent intent = LvsBaseItemListActivity.newIntent(getContext(), clazz, pupil,
          Category.TYPE_MESSAGES, category.getTitle());
      startActivity(intent);
    }
  }

  @Override
  public void onAllInformationClicked(Class clazz, Pupil pupil, Category category) {
    if (mTwoPane) {
      clearBackStack();
      replaceRightFrame(
          LvsBaseItemListFragment.newInstance(clazz, pupil, Category.getAllTypes()),
          false);
      setActionBarTitle(pupil, category);
    } else {
      startActivity(LvsBaseItemListActivity.newIntent(getContext(), clazz, pupil,
          Category.getAllTypes(), category.getTitle()));
    }
  }

  @Override
  public void onProfileClicked(Pupil pupil) {
    if (mTwoPane) {
      clearBackStack();
      // The profile fragment reads the pupil from its arguments under the key "pupil".
      Fragment fragment = new LvsPupilProfileFragment();
      Bundle bundle = new Bundle();
      bundle.putParcelable("pupil", pupil);
      fragment.setArguments(bundle);
      replaceRightFrame(fragment, false);
    } else {
      startActivity(LvsPupilProfileActivity.newIntent(getContext(), pupil));
    }
  }

  @Override
  public void onCategoryClicked(Class clazz, Pupil pupil, Category category) {
    if (mTwoPane) {
      clearBackStack();
      replaceRightFrame(LvsCategoryItemListFragment.newInstance(clazz, pupil, category, false), false);
    } else {
      startActivity(LvsCategoryItemListActivity.newIntent(getContext(), clazz, pupil, category, false));
    }
  }

  @Override
  public void onSkoreClicked(Class clazz, Pupil pupil, Category category) {
    if (mTwoPane) {
      clearBackStack();
      // The Skore list receives only the pupil; class and category are used just for the title.
      Fragment fragment = new LvsSkoreItemListFragment();
      Bundle bundle = new Bundle();
      bundle.putParcelable("pupil", pupil);
      fragment.setArguments(bundle);
      replaceRightFrame(fragment, false);
      setActionBarTitle(pupil, category);
    } else {
      Context context = getContext();
      String title = category.getTitle();
      // Built by hand rather than through a newIntent helper; the category title travels as
      // "module_title".
      Intent intent = new Intent(context, LvsSkoreItemListActivity.class);
      intent.putExtra("pupil", pupil);
      intent.putExtra("module_title", title);
      startActivity(intent);
    }
  }

  @Override
  public void onItemClicked(Item item) {
    // The only replacement added to the back stack, so Back returns from an item detail to the
    // list it was opened from.
    replaceRightFrame(LvsItemDetailFragment.newInstance(item), true);
  }

  public final void clearBackStack() {
    // With POP_BACK_STACK_INCLUSIVE the named entry is popped too, and since every pushed entry
    // carries the same name, all item details are dropped; with none on the stack nothing happens.
    getChildFragmentManager().popBackStack("DetailFragment",
        FragmentManager.POP_BACK_STACK_INCLUSIVE);
  }

  public final void replaceRightFrame(Fragment fragment, boolean addToBackStack) {
    // Whatever is in R.id.detail is replaced; commit schedules the transaction rather than running
    // it at once.
    FragmentTransaction transaction =
        getChildFragmentManager().beginTransaction().replace(R.id.detail, fragment);
    if (addToBackStack) {
      transaction.addToBackStack("DetailFragment");
    }
    transaction.commit();
  }

  /**
   * Casts the host to BaseActivity; pupil and category must be non-null because both are
   * dereferenced for the "<full name> - <title>" text.
   */
  public final void setActionBarTitle(Pupil pupil, Category category) {
    ((BaseActivity) getActivity()).setActionBarTitle(
        pupil.getFullname() + " - " + category.getTitle());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_master_detail, container, false);
    // Two-pane mode is decided solely by whether the layout provides the detail container.
    if (v.findViewById(R.id.detail) != null) {
      mTwoPane = true;
    }
    // getArguments() is non-null when the fragment was built through newInstance.
    switch (getArguments().getString("ARG_VIEW_TYPE")) {
      case "VIEW_TYPE_PUPILS_CLASS_NOTES":
        // The class may be null, in which case the pupil list gets an empty bundle.
        Class clazz = getClazz();
        Fragment pupilListFragment = new LvsPupilListFragment();
        Bundle bundle = new Bundle();
        if (clazz != null) {
          bundle.putParcelable("class", clazz);
        }
        pupilListFragment.setArguments(bundle);
        setMasterFragment(pupilListFragment);
        replaceRightFrame(LvsCategoryItemListFragment.newInstance(getClazz(), null, null, false),
            false);
        break;
      case "VIEW_TYPE_PUPILS_PROFILE":
        setMasterFragment(
            LvsCategoryTreeListFragment.newInstance(getClazz(), (Pupil) getArguments().getParcelable("pupil"),
                null));
        // In single-pane mode this starts LvsPupilProfileActivity on top of the category tree.
        onProfileClicked((Pupil) getArguments().getParcelable("pupil"));
        break;
      case "VIEW_TYPE_PUPILS_PROFILE_SEARCH":
        // The action bar shows the searched pupil's full name before the tree is set.
        setActionBarTitle(((SearchPupil) getArguments().getParcelable("searchPupil")).getFullName());
        setMasterFragment(
            LvsCategoryTreeListFragment.newInstance(getClazz(), null, (SearchPupil) getArguments().getParcelable("searchPupil")));
        break;
      default:
        // For a pupil, LoadingFragment fills the master (and detail, with two panes) until the
        // class tree arrives; exactly one class leads to a pupil lookup, and exactly one pupil
        // opens that pupil's category tree. Example: one class with one pupil opens the category
        // tree; two classes, a class with three pupils, or any load error falls back to
        // LvsClassTreeListFragment.
        if (LvsDataHelper.INSTANCE.isPupil()) {
          // A pupil with a single class and a single pupil goes straight to that pupil's categories
          setMasterFragment(new LoadingFragment());
          if (mTwoPane) {
            replaceRightFrame(new LoadingFragment(), false);
          }
          // Both nested subscriptions are kept in compositeDisposable, and singleTransformIoToUi
          // delivers results on the UI thread where the fragment transactions run.
          compositeDisposable.add(lvsRepository.getClassTree()
              .compose(schedulerProvider.singleTransformIoToUi())
              .subscribe(treeClasses -> {
                if (treeClasses.size() == 1) {
                  Class treeClass = treeClasses.get(0);
                  compositeDisposable.add(lvsRepository.getPupils(treeClass.getId())
                      .compose(schedulerProvider.singleTransformIoToUi())
                      .subscribe(pupils -> {
                        if (pupils.getPupils().size() == 1) {
                          Pupil pupil = pupils.getPupils().get(0);
                          // Replaces R.id.master directly with a fresh transaction instead of
                          // going through setMasterFragment.
                          getChildFragmentManager()
                              .beginTransaction()
                              .replace(R.id.master, LvsCategoryTreeListFragment.newInstance(treeClass, pupil, null))
                              .commit();
                          if (mTwoPane) {
                            // With two panes the profile is also shown as detail, replacing the
                            // loading placeholder.
                            onProfileClicked(pupil);
                          }
                        } else {
                          setMasterFragment(new LvsClassTreeListFragment());
                        }
                      }, e -> setMasterFragment(new LvsClassTreeListFragment())));
                } else {
                  setMasterFragment(new LvsClassTreeListFragment());
                }
              }, e -> setMasterFragment(new LvsClassTreeListFragment())));
        } else {
          setMasterFragment(new LvsClassTreeListFragment());
        }
        break;
    }
    return v;
  }

  public final Class getClazz() {
    // Returns null when no "class" parcelable was stored in the arguments.
    return getArguments().getParcelable("class");
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
  }
}
