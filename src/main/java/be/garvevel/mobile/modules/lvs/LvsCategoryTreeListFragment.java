/*
 * Shows a pupil's category tree in a sticky-header list, with a profile header row above it, and
 * passes taps on categories to listener callbacks chosen by the category's type. The class, pupil
 * and search pupil come from the arguments. When only a search pupil is given, the pupil is
 * fetched first, and its success adds the header, sets the title and loads the tree. The tree
 * response replaces the contents of mEntries, the list the adapter shares, and is also stored in
 * LvsDataHelper. Otto follow events change the follow flags of categories, the pupil or the class
 * in place.
 */
package be.garvevel.mobile.modules.lvs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.interfaces.TreeItem;
import be.garvevel.mobile.events.LvsWatchEvent;
import be.garvevel.mobile.model.lvs.Category;
import be.garvevel.mobile.model.lvs.Pupil;
import be.garvevel.mobile.model.lvs.SearchPupil;
import be.garvevel.mobile.modules.BaseActivity;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.lvs.adapters.TreeItemAdapter;
import be.garvevel.mobile.modules.lvs.helpers.LvsDataHelper;
import be.garvevel.mobile.modules.lvs.helpers.LvsViewHelper;
import be.garvevel.mobile.modules.lvs.listeners.CategoryListener;
import be.garvevel.mobile.modules.lvs.listeners.ProfileListener;
import be.garvevel.mobile.modules.lvs.listeners.SubModuleListener;
import be.garvevel.mobile.services.interfaces.LvsRepository;
import be.garvevel.mobile.services.utils.OkHttpUtils;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;

import com.squareup.otto.Subscribe;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class LvsCategoryTreeListFragment extends BaseFragment {

    public final LvsRepository lvsRepository = Application.getInstance().appComponent.lvsRepository();
    public final SchedulerProvider schedulerProvider = Application.getInstance().appComponent.schedulerProvider();

    public CategoryListener mCategoryListener;
    public ProfileListener mProfileListener;
    public SubModuleListener mSubModuleListener;
    public be.garvevel.mobile.model.lvs.Class mClass;
    public Pupil mPupil;
    public SearchPupil mSearchPupil;
    public TreeItemAdapter mAdapter;
    public StickyListHeadersListView mListView;
    /**
     * The same list instance is handed to the adapter in onCreate, so loads clear and refill it
     * rather than assign a new list; a new list would leave the adapter showing stale rows.
     */
    public List<TreeItem> mEntries = new ArrayList<>();

    /**
     * The three parcelables are stored under the keys "class", "pupil" and "searchPupil" that
     * onCreate reads back; pupil may be null when a search pupil is passed, and the pupil is then
     * fetched later.
     */
    public static LvsCategoryTreeListFragment newInstance(be.garvevel.mobile.model.lvs.Class myClass, Pupil pupil, SearchPupil searchPupil) {
        LvsCategoryTreeListFragment fragment = new LvsCategoryTreeListFragment();
        Bundle args = new Bundle();
        args.putParcelable("class", myClass);
        args.putParcelable("pupil", pupil);
        args.putParcelable("searchPupil", searchPupil);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe
    public void itemWatched(LvsWatchEvent event) {
        // The event's watchType string picks which object gets the new follow flag; any other
        // value is ignored.
        switch (event.watchType) {
            case "cat":
                // Only the first category with a matching id is updated, and the adapter is
                // refreshed only when a match is found.
                for (TreeItem entry : mEntries) {
                    if (entry instanceof Category) {
                        if (((Category) entry).getId() == event.id) {
                            ((Category) entry).setIsFollowing(event.isFollowing);
                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                // The inner break only leaves the loop, so this one is still needed to leave the
                // case.
                break;
            case "pupil":
                // mPupil is still null while the searched pupil is loading.
                if(mPupil != null && mPupil.getId() == event.id)
                    mPupil.setIsFollowing(event.isFollowing);
                break;
            case "class":
                // mClass is dereferenced without a check, so a "class" event requires the class
                // argument.
                if(mClass.getId() == event.id)
                    mClass.setIsFollowing(event.isFollowing);
                // The pupil's class info is updated separately from mClass.
                if(mPupil != null && mPupil.getClassinfo().getId() == event.id)
                    mPupil.getClassinfo().setIsFollowing(event.isFollowing);
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With only a search pupil, wsSearchPupil sets the title and loads the tree when it
        // succeeds; this branch does not call setHasOptionsMenu.
        if (mSearchPupil != null && mPupil == null) {
            wsSearchPupil();
        } else {
            // Entries that are already loaded, for example when the view is recreated, are shown
            // again without a new request.
            if (mEntries.isEmpty()) {
                wsCategoryTree();
            } else {
                hideDefaultProgress();
            }
            setActionBarTitle();
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The single object returned by setListener is cast to all three interfaces, so a host
        // that lacks any of them throws ClassCastException at attach.
        mCategoryListener = (CategoryListener) setListener();
        mProfileListener = (ProfileListener) setListener();
        mSubModuleListener = (SubModuleListener) setListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mClass = getArguments().getParcelable("class");
        mPupil = getArguments().getParcelable("pupil");
        mSearchPupil = getArguments().getParcelable("searchPupil");

        mAdapter = new TreeItemAdapter(getContext(), mEntries);
    }

    /**
     * No items are inflated here; only the superclass behaviour runs.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_sticky, container, false);
        mListView = rootView.findViewById(R.id.list);
        mListView.setDivider(null);
        // Retry from the empty view shows the progress indicator and reloads the tree, or first the
        // searched pupil when fetching it failed.
        mListView.setEmptyView(BaseFragment.getConfiguredEmptyView(rootView, ContextCompat.getDrawable(getContext(), R.drawable.grey_folder), getString(R.string.LVS_NO_CATEGORIES), true, v -> {
            showDefaultProgress();
            if (mPupil == null) {
                wsSearchPupil();
            } else {
                wsCategoryTree();
            }
        }));
        // This also attaches the adapter, but it returns early while mPupil is null; in that case
        // the adapter is attached only when wsSearchPupil succeeds.
        addHeaderViewToListView();
        mListView.setOnItemClickListener((parent, view, pos, id) -> {
            // the first row is taken by the profile header
            int position = pos - 1;
            // A tap on the header gives pos 0, so position becomes -1 and the tap is ignored.
            if (position < 0) return;

            TreeItem entry = mEntries.get(position);
            if (entry instanceof Category) {
                Category category = (Category) entry;
                String type = category.getType();
                // A null type would throw here. A type that matches none of these constants falls
                // back to onCategoryClicked, the same as TYPE_ITEMS.
                if (type.equals(Category.TYPE_ITEMS)) {
                    mCategoryListener.onCategoryClicked(mClass, mPupil, category);
                } else if (type.equals(Category.TYPE_ABSENTS)) {
                    mSubModuleListener.onAbsentsClicked(mClass, mPupil, category);
                } else if (type.equals(Category.TYPE_CAREER)) {
                    mSubModuleListener.onAllInformationClicked(mClass, mPupil, category);
                } else if (type.equals(Category.TYPE_SKORE)) {
                    mSubModuleListener.onSkoreClicked(mClass, mPupil, category);
                } else if (type.equals(Category.TYPE_MESSAGES)) {
                    mSubModuleListener.onMessagesClicked(mClass, mPupil, category);
                } else if (type.equals(Category.TYPE_CLASS_NOTES)) {
                    mSubModuleListener.onClassNoteClicked(mClass, mPupil, category);
                } else {
                    mCategoryListener.onCategoryClicked(mClass, mPupil, category);
                }
            }
        });
        // On wide layouts the tapped row stays checked as the single selection.
        if (Application.getInstance().isWide())
            mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        return rootView;
    }

    /**
     * The header is added before the adapter is set, and the adapter is set only here. Each call
     * adds another header, so it must run only once per list view that has a pupil.
     */
    public final void addHeaderViewToListView() {
        if (mPupil == null) {
            return;
        }
        // Opening the profile clears the checked row so that no category stays highlighted while
        // the profile is shown.
        View pupilHeaderView = LvsViewHelper.getProfileHeaderView(getContext(), mPupil, view -> {
            mProfileListener.onProfileClicked(mPupil);
            StickyListHeadersListView listView = mListView;
            int checkedPosition = listView.getCheckedItemPosition();
            listView.setItemChecked(checkedPosition, false);
        });
        mListView.addHeaderView(pupilHeaderView);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Fetches the searched pupil; the header, title and tree follow once it is known.
     */
    public final void wsSearchPupil() {
        // The request uses the search pupil's user id and class id.
        Disposable dis = lvsRepository.getPupil(mSearchPupil.getUserID(), mSearchPupil.getClassID())
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(pupil -> {
                    mPupil = pupil;
                    addHeaderViewToListView();
                    setActionBarTitle();
                    wsCategoryTree();
                    // On wide layouts the profile is opened right away without a tap.
                    if (Application.getInstance().isWide()) {
                        mProfileListener.onProfileClicked(mPupil);
                    }
                }, OkHttpUtils.newErrorMessageHandler(getContext()));
        compositeDisposable.add(dis);
    }

    public final void setActionBarTitle() {
        // mPupil must be non-null when a non-pupil user reaches this; for pupil users the title is
        // left unchanged.
        if (getActivity() instanceof BaseActivity && !LvsDataHelper.INSTANCE.isPupil()) {
            ((BaseActivity) getActivity()).setActionBarTitle(mPupil.getFullname());
        }
    }

    public final void wsCategoryTree() {
        // Both mClass and mPupil must be set before this runs.
        Disposable disposable = lvsRepository.getCategoryTree(mClass.getId(), mPupil.getId())
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(categories -> {
                    // Category.getCategoryTree turns the raw response into the list of categories
                    // that is shown.
                    List<Category> categoryTree = Category.getCategoryTree(categories, 0);
                    // The tree is also kept in the LvsDataHelper singleton, outside this fragment.
                    LvsDataHelper.INSTANCE.setCategories(categoryTree);

                    mEntries.clear();
                    mEntries.addAll(categoryTree);
                    mAdapter.notifyDataSetChanged();
                    hideDefaultProgress();
                }, throwable -> {
                    // Hiding the progress indicator on failure lets the empty view and its retry
                    // action appear.
                    hideDefaultProgress();
                    SMSCResponseHandler.showErrorMessage(getContext(), throwable);
                });
        compositeDisposable.add(disposable);
    }
}
