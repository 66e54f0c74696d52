/*
 * Shows a sticky-header list of LVS categories and items, or of class notes, for the class, pupil
 * and category passed through newInstance. onCreate reads the arguments and sets class-notes mode;
 * onCreateView builds the list, its headers and the pull-to-refresh; onActivityCreated starts a
 * load when nothing is shown yet. wsCategoriesAndItems fetches from the repository: class notes go
 * straight into mFilteredEntries, while categories and items are stored in mCategories, mItems and
 * mAllEntries and then passed through ExecuteFilterTask, which rebuilds mFilteredEntries according
 * to the recent/all choice in mShowAll. The Follow action calls watch or unwatch and posts an
 * LvsWatchEvent on the bus, which itemWatched handles by updating following flags.
 * mFilteredEntries is the list handed to the adapter, so every update clears and refills it in
 * place, then calls notifyDataSetChanged.
 */
package be.garvevel.mobile.modules.lvs;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.albatroz.utils.Android;
import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.events.LvsWatchEvent;
import be.garvevel.mobile.model.lvs.Category;
import be.garvevel.mobile.model.lvs.Class;
import be.garvevel.mobile.model.lvs.ICategoryItem;
import be.garvevel.mobile.model.lvs.Item;
import be.garvevel.mobile.model.lvs.Pupil;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.lvs.adapters.CategoryItemAdapter;
import be.garvevel.mobile.modules.lvs.helpers.LvsDataHelper;
import be.garvevel.mobile.modules.lvs.helpers.LvsViewHelper;
import be.garvevel.mobile.modules.lvs.listeners.CategoryListener;
import be.garvevel.mobile.modules.lvs.listeners.ItemListener;
import be.garvevel.mobile.modules.lvs.listeners.ProfileListener;
import be.garvevel.mobile.services.interfaces.LvsRepository;
import be.garvevel.mobile.services.utils.OkHttpUtils;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;

import com.squareup.otto.Subscribe;

import info.hoang8f.android.segmented.SegmentedGroup;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class LvsCategoryItemListFragment extends BaseFragment {
  public CategoryItemAdapter mAdapter;
  /**
   * Rows currently listed; after subtracting any header rows, the click handler uses the row
   * position as an index into this list.
   */
  public List<ICategoryItem> mFilteredEntries = new ArrayList<>();
  /**
   * Every category followed by every item, in response order; shown unchanged when mShowAll is
   * true.
   */
  public List<ICategoryItem> mAllEntries = new ArrayList<>();
  public List<Category> mCategories = new ArrayList<>();
  public List<Item> mItems = new ArrayList<>();
  public StickyListHeadersListView mListView;
  public SwipeRefreshLayout mSwipeRefreshLayout;

  public Class mClass;
  public Pupil mPupil;
  public Category mCategory;
  public CategoryListener mCategoryListener;
  public ProfileListener mProfileListener;
  public ItemListener mItemListener;
  /**
   * Starts true, but configureSegmentedGroupRecentAll resets it to false, so any screen that shows
   * the recent/all control opens on the recent filter.
   */
  public boolean mShowAll = true;
  /**
   * Set in onCreate; chooses the class-notes requests, the empty message, the class as the Follow
   * target, and no profile header.
   */
  public boolean mClassNotesType;
  public boolean mPupilClassNotes;
  public Button mBtnFollowing;

 /**
  * Both are taken from the application component when the fragment object is constructed.
  */
 public final LvsRepository lvsRepository = Application.getInstance().appComponent.lvsRepository();
 public final SchedulerProvider schedulerProvider = Application.getInstance().appComponent.schedulerProvider();

 /**
  * The argument keys written here are the ones onCreate reads; onCreate calls getArguments()
  * without a null check, so the fragment must be built through this method.
  */
 public static LvsCategoryItemListFragment newInstance(Class sClass, Pupil pupil,
      Category category, boolean pupilClassNotes) {
    LvsCategoryItemListFragment fragment = new LvsCategoryItemListFragment();
    Bundle args = new Bundle();
    args.putParcelable("class", sClass);
    args.putParcelable("pupil", pupil);
    args.putParcelable("category", category);
    args.putBoolean("ARG_PUPIL_CLASS_NOTES", pupilClassNotes);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Rebuilds mFilteredEntries, the list the adapter holds, from mCategories, mItems and
   * mAllEntries according to mShowAll. It builds the new entries on a background thread and copies
   * them into that list in onPostExecute, where the adapter is notified.
   */
  private class ExecuteFilterTask extends AsyncTask<String, Void, Void> {
    /**
     * Built on the background thread and copied into mFilteredEntries only in onPostExecute, so
     * the listed rows change only on the UI thread.
     */
    private final List<ICategoryItem> mResult = new ArrayList<>();

    @Override
    protected Void doInBackground(String... s) {
      if (mShowAll) {
        mResult.clear();
        mResult.addAll(mAllEntries);
        return null;
      }

      mResult.clear();
      // Narrow layouts list the categories before the items; wide layouts leave them out.
      if (!Application.getInstance().isWide()) {
        mResult.addAll(mCategories);
      }

      // Keeps only the first item of each run with the same catID. For example, catIDs 3,3,5,3
      // keep the items at indexes 0, 2 and 3. Starting at -1 means the first item is always kept
      // unless its catID is -1.
      int currentCategoryId = -1;
      for (Item item : mItems) {
        if (currentCategoryId != item.getCatID()) {
          mResult.add(item);
        }
        currentCategoryId = item.getCatID();
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      mFilteredEntries.clear();
      mFilteredEntries.addAll(mResult);
      mAdapter.notifyDataSetChanged();
      hideDefaultProgress();
      mSwipeRefreshLayout.setRefreshing(false);
    }
  }

  /**
   * Bus subscriber. For "cat" and "item" it updates the matching category or item in the source
   * lists and runs the filter again. "classnote" entries exist only in mFilteredEntries, so that
   * case searches there and just refreshes the adapter. In each case only the first matching id is
   * changed. Other types, such as the "class" events this fragment posts, match no case and are
   * ignored.
   */
  @Subscribe
  public void itemWatched(LvsWatchEvent watchEvent) {
    switch (watchEvent.watchType) {
      case "cat":
        for (Category category : mCategories) {
          if (category.getId() == watchEvent.id) {
            category.setIsFollowing(watchEvent.isFollowing);
            filterEntries();
            break;
          }
        }
        break;
      case "item":
        for (Item item : mItems) {
          if (item.getId() == watchEvent.id) {
            item.setIsFollowing(watchEvent.isFollowing);
            filterEntries();
            break;
          }
        }
        break;
      case "classnote":
        for (ICategoryItem iCategoryItem : mFilteredEntries) {
          if (iCategoryItem instanceof Item) {
            final Item item = (Item) iCategoryItem;
            if (item.getId() == watchEvent.id) {
              item.setIsFollowing(watchEvent.isFollowing);
              mAdapter.notifyDataSetChanged();
              break;
            }
          }
        }
        break;
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // An empty list means nothing has been loaded yet, or the last response was empty, so a fetch
    // starts. Entries kept from an earlier view of the same instance are shown again without a new
    // request.
    if (mFilteredEntries.isEmpty()) {
      wsCategoriesAndItems();
    } else {
      hideDefaultProgress();
    }
    if (getActivity() instanceof AppCompatActivity) {
      String title;
      // For example, with both a pupil and a category, the title is the pupil's full name, " - ",
      // then the category name. The last branch is reached only with neither set, which is the
      // class-notes screen for the whole class.
      if (mCategory != null && mPupil != null) {
        title = mPupil.getFullname() + " - " + mCategory.getName();
      } else if (mCategory != null) {
        title = mCategory.getName();
      } else if (mPupil != null) {
        title = mPupil.getFullname();
      } else {
        title = getString(R.string.LVS_CLASS_NOTES) + " - " + mClass.getName();
      }
      setActionBarTitle(title);
    }
    setHasOptionsMenu(true);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The same setListener() result is cast to all three listener types, so it must implement each
    // one or attaching fails with a ClassCastException.
    mCategoryListener = (CategoryListener) setListener();
    mProfileListener = (ProfileListener) setListener();
    mItemListener = (ItemListener) setListener();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mClass = getArguments().getParcelable("class");
    mPupil = getArguments().getParcelable("pupil");
    mCategory = getArguments().getParcelable("category");
    mPupilClassNotes = getArguments().getBoolean("ARG_PUPIL_CLASS_NOTES", false);
    // The pupil class-notes flag forces class-notes mode even when a pupil is given.
    if ((mPupil == null && mCategory == null) || mPupilClassNotes) {
      mClassNotesType = true;
    }
    boolean isTitle = mCategory != null && mCategory.isTitle();
    mAdapter =
        new CategoryItemAdapter(getContext(), mFilteredEntries, isTitle, LvsDataHelper.INSTANCE.getCategories());
  }

  @Override
  public void onCreateOptionsMenu(final android.view.Menu menu, final MenuInflater inflater) {
    inflater.inflate(R.menu.menu_fragment_lvs_category_item_list, menu);

    final MenuItem menuItemSegment = menu.findItem(R.id.action_menu_segmented);
    // On wide layouts the recent/all control for a title category sits in the action bar. On
    // narrow layouts it becomes a list header in onCreateView, and this menu item is hidden.
    // Passing false swaps the tint colours used for the header version.
    if (mCategory != null && mCategory.isTitle() && Application.getInstance().isWide()) {
      configureSegmentedGroupRecentAll(menuItemSegment.getActionView(), false);
    } else {
      menuItemSegment.setVisible(false);
    }

    // Captured when the menu is built; the click listener below reads this copy.
    final boolean classNotesType = mClassNotesType;

    // the Follow just inflated, the menu's last item: the class's Follow beside it has the same id
    final MenuItem menuItem = menu.getItem(menu.size() - 1);
    // The Follow item is hidden when following is not allowed, and also for title categories.
    if (LvsDataHelper.INSTANCE.isFollowingAllowed()) {
      if (mCategory != null && mCategory.isTitle()) {
        menuItem.setVisible(false);
      } else {
        mBtnFollowing = menuItem.getActionView().findViewById(R.id.btn_following);
        mBtnFollowing.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The button is flipped before anything else. The watch or unwatch choice below comes
            // from isSelected() after this call.
            LvsViewHelper.setBtnFollowingText(getActivity(), mBtnFollowing, !mBtnFollowing.isSelected());
            if (classNotesType) {
              if (mBtnFollowing.isSelected()) {
                // The model's flag is updated and the bus event posted only after the request
                // succeeds. On failure the error handler shows a message.
                final Disposable watchClassSubscription = lvsRepository.watch(mClass.getId(), "class")
                    .compose(schedulerProvider.completableTransformIoToUi())
                    .subscribe(
                        () -> {
                          mClass.setIsFollowing(true);
                          Application.getInstance().appComponent.bus().post(new LvsWatchEvent("class", mClass.getId(), true));
                        },
                       OkHttpUtils.newErrorMessageHandler(getContext())
                    );
                // Added to the fragment's compositeDisposable alongside its other subscriptions.
                compositeDisposable.add(watchClassSubscription);
              } else {
                final Disposable unWatchClassSubscription = lvsRepository.unwatch(mClass.getId(), "class")
                    .compose(schedulerProvider.completableTransformIoToUi())
                    .subscribe(
                        () -> {
                          mClass.setIsFollowing(false);
                          Application.getInstance().appComponent.bus().post(new LvsWatchEvent("class", mClass.getId(), false));
                        },
                        OkHttpUtils.newErrorMessageHandler(getContext())
                    );
                compositeDisposable.add(unWatchClassSubscription);
              }
            } else {
              // Outside class-notes mode the category is followed with type "cat", the same type
              // itemWatched handles.
              if (mBtnFollowing.isSelected()) {
                final Disposable watchClassSubscription = lvsRepository.watch(mCategory.getId(), "cat")
                    .compose(schedulerProvider.completableTransformIoToUi())
                    .subscribe(
                        () -> {
                          mCategory.setIsFollowing(true);
                          Application.getInstance().appComponent.bus().post(new LvsWatchEvent("cat", mCategory.getId(), true));
                        },
                        OkHttpUtils.newErrorMessageHandler(getContext())
                    );
                compositeDisposable.add(watchClassSubscription);
              } else {
                final Disposable unWatchClassSubscription = lvsRepository.unwatch(mCategory.getId(), "cat")
                    .compose(schedulerProvider.completableTransformIoToUi())
                    .subscribe(
                        () -> {
                          mCategory.setIsFollowing(false);
                          Application.getInstance().appComponent.bus().post(new LvsWatchEvent("cat", mCategory.getId(), false));
                        },
                        OkHttpUtils.newErrorMessageHandler(getContext())
                    );
                compositeDisposable.add(unWatchClassSubscription);
              }
            }
          }
        });
        // Sets the button's first text from the followed object's current flag: the class in
        // class-notes mode, otherwise the category.
        if (mClassNotesType) {
          LvsViewHelper.setBtnFollowingText(getActivity(), mBtnFollowing, mClass.isFollowing());
        } else {
          LvsViewHelper.setBtnFollowingText(getActivity(), mBtnFollowing, mCategory.isFollowing());
        }
      }
    } else {
      menuItem.setVisible(false);
    }
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_lvs_category_item_list, container, false);

    mListView = view.findViewById(R.id.list);
    String emptyViewMessage;

    if (mClassNotesType) {
      emptyViewMessage = getString(R.string.LVS_NO_CLASS_NOTES);
    } else {
      emptyViewMessage = getString(R.string.LVS_NO_ITEMS);
    }

    mListView.setDivider(null);
    // Tapping the empty view shows the progress indicator and retries the load.
    mListView.setEmptyView(getConfiguredEmptyView(view, ContextCompat.getDrawable(getContext(), R.drawable.grey_file),
        emptyViewMessage, true, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            showDefaultProgress();
            wsCategoriesAndItems();
          }
        }));

    // The profile header appears only on narrow layouts outside class-notes mode; tapping it opens
    // the pupil's profile.
    if (!mClassNotesType && !Application.getInstance().isWide()) {
      mListView.addHeaderView(LvsViewHelper.getProfileHeaderView(getContext(), mPupil,
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              mProfileListener.onProfileClicked(mPupil);
            }
          }));
    }
    if (mCategory != null && mCategory.isTitle() && !Application.getInstance().isWide()) {
      RelativeLayout layout =
          (RelativeLayout) inflater.inflate(R.layout.segmented_group_filter_recent_all, null, false);
      layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
          AbsListView.LayoutParams.WRAP_CONTENT));
      // Sides use 5 raw pixels and the bottom uses 10dp converted to pixels.
      layout.setPadding(5, 0, 5, (int) Android.dpToPx(10));
      layout.setGravity(Gravity.CENTER_HORIZONTAL);
      // true gives the header control the orange-on-white tint, the reverse of the action bar
      // version.
      configureSegmentedGroupRecentAll(layout, true);
      mListView.addHeaderView(layout);
    }
    mListView.setAdapter(mAdapter);
    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /* we have to subtract on 2 cases:
           if we are selecting a category and we are not in a wide layout we have a header title with a segmented group
           if we are not selecting pupil classnotes we have a profile header
         */
        if (mCategory != null && mCategory.isTitle() && !Application.getInstance().isWide()) {
          // Header rows take list positions ahead of the entries. On a narrow layout with a title
          // category outside class-notes mode there are two headers, so a tap at position 2 maps
          // to entry 0.
          position--;
        }

        if ((!mClassNotesType && !Application.getInstance().isWide())) {
          position--;
        }
        // A negative position means a header row was tapped, so there is no entry to open.
        if (position < 0) return;
        ICategoryItem selectedItem = mFilteredEntries.get(position);
        if (selectedItem instanceof Category) {
          mCategoryListener.onCategoryClicked(mClass,mPupil, (Category) selectedItem);
        } else if (selectedItem instanceof Item) {
          Item currentItem = (Item) selectedItem;
          // Marks the item as a class note or not before passing it on, so the listener can tell
          // which kind it received.
          currentItem.setIsClassNote(mClassNotesType);
          mItemListener.onItemClicked(currentItem);
        }
      }
    });

    // Wide layouts use single-choice mode, so the list can mark one row as chosen.
    if (Application.getInstance().isWide()) {
      mListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
    }

    mSwipeRefreshLayout = view.findViewById(R.id.swipe_container);
    // Starts disabled; the scroll listener below turns it on only while the list is at its top, so
    // a pull refreshes only from the top.
    mSwipeRefreshLayout.setEnabled(false);
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        wsCategoriesAndItems();
      }
    });
    mSwipeRefreshLayout.setColorSchemeResources(
        R.color.refresh_one, R.color.refresh_two, R.color.refresh_three, R.color.refresh_four);

    mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
      public void onScrollStateChanged(AbsListView absListView, int i) {
      }

      /**
       * This method determine mSwipeRefreshLayout should be start or not.
       */
      public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        if (listIsAtTop(mListView)) {
          mSwipeRefreshLayout.setEnabled(true);
        } else {
          mSwipeRefreshLayout.setEnabled(false);
        }
      }
    });
    return view;
  }

  /**
   * Sets mShowAll to false and checks Recent. The listeners are attached after setChecked, so this
   * setup does not start a filter run. Each later toggle fires both listeners, one unchecked and
   * one checked, so filterEntries runs twice; only the checked button changes mShowAll.
   */
  public final void configureSegmentedGroupRecentAll(final View view, boolean initValue) {
    mShowAll = false;
    final SegmentedGroup segmentedGroup = view.findViewById(R.id.segmented_group);
    RadioButton btnRecent = segmentedGroup.findViewById(R.id.btn_recent);
    RadioButton btnAll = segmentedGroup.findViewById(R.id.btn_all);
    btnRecent.setChecked(true);

    // true means the list-header control, tinted orange; false means the action bar control, with
    // the colours reversed.
    if (initValue) {
      segmentedGroup.setTintColor(
          ContextCompat.getColor(getContext(), R.color.orange), Color.WHITE);
    } else {
      segmentedGroup.setTintColor(
          Color.WHITE, ContextCompat.getColor(getContext(), R.color.orange));
    }

    // recent? all?
    btnRecent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          mShowAll = false;
        }
        filterEntries();
      }
    });
    btnAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          mShowAll = true;
        }
        filterEntries();
      }
    });
  }

  /**
   * Shows the refresh spinner, which the task's onPostExecute turns off. A new task is created on
   * each call because an AsyncTask instance runs only once. It needs mSwipeRefreshLayout, so it
   * can run only after onCreateView.
   */
  public final void filterEntries() {
    mSwipeRefreshLayout.setRefreshing(true);
    new ExecuteFilterTask().execute();
  }

  /**
   * In class-notes mode it requests the pupil's class notes when the pupil flag is set, otherwise
   * the class's notes. Otherwise it requests the categories and items for the class and pupil,
   * narrowed to mCategory when one is set.
   */
  public final void wsCategoriesAndItems() {
    if (mClassNotesType) {
      final Single<List<Item>> classNotesRequest;
      if (mPupilClassNotes) {
        classNotesRequest = lvsRepository.getPupilsClassNotes(mPupil.getId());
      } else {
        classNotesRequest = lvsRepository.getClassNotes(mClass.getId());
      }
      final Disposable classNotesSubscription = classNotesRequest
          .compose(schedulerProvider.singleTransformIoToUi())
          .subscribe(
              classNotes -> {
                // Class notes are listed as received and do not go through the recent/all filter.
                mFilteredEntries.clear();
                mFilteredEntries.addAll(classNotes);
                mAdapter.notifyDataSetChanged();
                hideDefaultProgress();
                mSwipeRefreshLayout.setRefreshing(false);
              },
              throwable -> {
                hideDefaultProgress();
                mSwipeRefreshLayout.setRefreshing(false);
                SMSCResponseHandler.showErrorMessage(getContext(), throwable);
              });
      compositeDisposable.add(classNotesSubscription);
    } else {
      // Stays null when no category was given, and is passed to the request as null.
      Integer categoryId = null;
      if (mCategory != null) {
        categoryId = mCategory.getId();
      }
      final Disposable categoriesWithItemsSubscription = lvsRepository.getCategoryAndItem(mClass.getId(), mPupil.getId(), categoryId)
          .compose(schedulerProvider.singleTransformIoToUi())
          .subscribe(
              responseObject -> {
                List<Category> categories = responseObject.getCategory();
                List<Item> items = responseObject.getItem();
                mCategories.clear();
                mCategories.addAll(categories);
                mItems.clear();
                mItems.addAll(items);
                // Categories go before items, and this is the order the "all" view shows.
                mAllEntries.clear();
                mAllEntries.addAll(categories);
                mAllEntries.addAll(items);
                // The progress indicator and spinner are turned off when the filter task finishes,
                // not here.
                filterEntries();
              },
              throwable -> {
                hideDefaultProgress();
                mSwipeRefreshLayout.setRefreshing(false);
                // Unlike the class-notes branch, this passes the status code taken from the
                // throwable rather than the throwable itself.
                SMSCResponseHandler.showErrorMessage(getContext(),OkHttpUtils.getStatusCodeFromThrowable(throwable));
              }
          );
      compositeDisposable.add(categoriesWithItemsSubscription);
    }
  }
}
