/*
 * Shows the LVS class tree in a sticky-header list and lets users who are not pupils search
 * classes and pupils, switching the same list view between a tree adapter and a search adapter.
 * The tree is fetched only while mEntries is empty. Search results are fetched on query submit.
 * Both requests go through the repository and the scheduler transformer, and both are added to the
 * shared compositeDisposable. setDefaultMode and the search success handler each set the adapter,
 * click listener, empty image and empty text together. Clicks go to the ClassPupilListener
 * obtained in onAttach, and Otto watch events update following flags in both lists.
 */
package be.garvevel.mobile.modules.lvs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.interfaces.TreeItem;
import be.garvevel.mobile.events.LvsWatchEvent;
import be.garvevel.mobile.model.lvs.Class;
import be.garvevel.mobile.model.lvs.SearchClass;
import be.garvevel.mobile.model.lvs.SearchPupil;
import be.garvevel.mobile.modules.BaseActivity;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.EmptyStateFragment;
import be.garvevel.mobile.modules.lvs.adapters.SearchAdapter;
import be.garvevel.mobile.modules.lvs.adapters.TreeItemAdapter;
import be.garvevel.mobile.modules.lvs.helpers.LvsDataHelper;
import be.garvevel.mobile.modules.lvs.listeners.ClassPupilListener;
import be.garvevel.mobile.modules.lvs.responses.SearchClassesStudentsResponse;
import be.garvevel.mobile.services.interfaces.LvsRepository;
import be.garvevel.mobile.services.utils.OkHttpUtils;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;
import be.garvevel.mobile.utils.KeyboardUtils;
import be.garvevel.mobile.utils.SearchViewUtils;

import com.squareup.otto.Subscribe;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class LvsClassTreeListFragment extends BaseFragment {

    /**
     * mAdapter is built on this same list instance in onCreate, so a refresh clears and refills it
     * instead of assigning a new list.
     */
    public List<TreeItem> mEntries = new ArrayList<>();
    /**
     * Holds SearchClass and SearchPupil objects side by side, with classes first and pupils after,
     * and the search click listener tells them apart by runtime type.
     */
    public List<Object> mSearchResults = new ArrayList<>();
    public TreeItemAdapter mAdapter;
    public SearchAdapter mSearchAdapter;
    public ClassPupilListener mListener;
    /**
     * These two views are restyled by setDefaultMode and by the search handler, so the empty
     * message matches whichever list is shown.
     */
    public ImageView mImgEmpty;
    public TextView mTxtEmptyMessage;
    public StickyListHeadersListView mListView;

    /**
     * Both dependencies are read from the application component when the fragment object is
     * constructed, before any lifecycle callback runs.
     */
    public final LvsRepository lvsRepository = Application.getInstance().appComponent.lvsRepository();
    public final SchedulerProvider schedulerProvider = Application.getInstance().appComponent.schedulerProvider();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the fragment already holds entries, for example when its view is rebuilt, the tree
        // is not fetched again and only the progress indicator is hidden.
        if (mEntries.isEmpty()) {
            showHideProgress(R.id.progress, R.id.content, false);
            // The handlers touch the adapter and views, so the provider's io-to-ui transform is
            // composed in before subscribing.
            Disposable disposable = lvsRepository.getClassTree().compose(schedulerProvider.singleTransformIoToUi()).subscribe(new Consumer<List<be.garvevel.mobile.model.lvs.Class>>() {
                @Override
                public void accept(List<be.garvevel.mobile.model.lvs.Class> treeItems) throws Exception {
                    mEntries.clear();
                    mEntries.addAll(treeItems);
                    mAdapter.notifyDataSetChanged();
                    // Called after loading so that the tree adapter, its click listener and the
                    // class empty message are put back even if a search had replaced them.
                    setDefaultMode();
                    hideDefaultProgress();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    hideDefaultProgress();
                    // Here the throwable is first reduced to a status code, whereas the search
                    // error path passes the throwable itself.
                    SMSCResponseHandler.showErrorMessage(getContext(), OkHttpUtils.getStatusCodeFromThrowable(throwable));
                }
            });
            compositeDisposable.add(disposable);
        } else {
            hideDefaultProgress();
        }

        if (getActivity() instanceof BaseActivity) {
            BaseActivity mainActivity = (BaseActivity) getActivity();
            mainActivity.setActionBarTitle(getString(R.string.LVS_FULL_NAME));
        }

        // Enables the options menu, which makes the framework call onCreateOptionsMenu and so set
        // up the search view.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The result of setListener is cast directly, so a host that does not implement
        // ClassPupilListener makes this cast throw ClassCastException.
        mListener = (ClassPupilListener) setListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both adapters are created here because onCreate runs before onCreateView, which hands
        // mAdapter to the list.
        mAdapter = new TreeItemAdapter(getContext(), mEntries);
        mSearchAdapter = new SearchAdapter(getContext(), mSearchResults);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated before the dead-activity check, so on an early return the search
        // item still exists but has no listeners.
        inflater.inflate(R.menu.menu_search, menu);
        if (isActivityDead()) {
            return;
        }
        SearchView searchView;
        MenuItem item = menu.findItem(R.id.action_menu_search);
        searchView = (SearchView) (item.getActionView());
        SearchViewUtils.initStyle(getContext(), searchView);
        // Pupils get the item hidden and no query or close listeners at all.
        if (LvsDataHelper.INSTANCE.isPupil()) {
            item.setVisible(false);
            return;
        }
        searchView.setQueryHint(getString(R.string.SEARCH));
        final SearchView finalSearchView = searchView;
        // Closing the search restores the tree mode and clears the query. Returning false lets
        // SearchView carry on with its own close handling.
        searchView.setOnCloseListener(() -> {
            setDefaultMode();
            finalSearchView.setQuery("", false);
            return false;
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                showDefaultProgress();
                Disposable disposable = lvsRepository.searchClassesAndStudents(query).compose(schedulerProvider.singleTransformIoToUi()).subscribe(new Consumer<SearchClassesStudentsResponse>() {
                    @Override
                    public void accept(SearchClassesStudentsResponse searchClassesStudentsResponse) throws Exception {
                        // Ignore responses for an outdated query
                        if (query.equals(searchClassesStudentsResponse.getSearch())) {
                            // Classes are added before pupils, so a class result always sits at a
                            // lower position than any pupil result.
                            mSearchResults.clear();
                            mSearchResults.addAll(searchClassesStudentsResponse.getClasses());
                            mSearchResults.addAll(searchClassesStudentsResponse.getPupils());
                            mSearchAdapter.notifyDataSetChanged();
                            // The adapter, click listener and empty message are switched together
                            // so that positions clicked are looked up in mSearchResults, not
                            // mEntries.
                            mListView.setAdapter(mSearchAdapter);
                            mListView.setOnItemClickListener(mSearchItemOnClickListener);
                            mImgEmpty.setImageResource(R.drawable.grey_absents);
                            mTxtEmptyMessage.setText(getString(R.string.LVS_NO_CLASSES_OR_STUDENTS));
                        }
                        // The progress indicator is hidden even when the response's search text
                        // does not match and the results are dropped.
                        hideDefaultProgress();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideDefaultProgress();
                        SMSCResponseHandler.showErrorMessage(getContext(), throwable);
                    }
                });

                compositeDisposable.add(disposable);
                // Returning true marks the submit as handled after the keyboard is dismissed.
                KeyboardUtils.hideKeyboard(getContext(), finalSearchView.getWindowToken());
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false means typing triggers no request; only a submit searches.
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_sticky, container, false);

        mListView = rootView.findViewById(R.id.list);
        mListView.setDivider(null);
        // The empty view starts with the briefcase image and the no-classes text, the same values
        // setDefaultMode applies.
        mListView.setEmptyView(BaseFragment.getConfiguredEmptyView(rootView, ContextCompat.getDrawable(getContext(), R.drawable.grey_briefcase), getString(R.string.LVS_NO_CLASSES), true, null));

        mImgEmpty = rootView.findViewById(R.id.empty_image);
        mTxtEmptyMessage = rootView.findViewById(R.id.empty_message);

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mTreeItemOnClickListener);

        return rootView;
    }

    /**
     * The clicked position indexes mEntries directly. Only a Class whose isClass() is true is
     * forwarded; any other tree item is ignored.
     */
    public AdapterView.OnItemClickListener mTreeItemOnClickListener = new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            TreeItem item = mEntries.get(i);
            if (item instanceof Class) {
                Class classpupil = (Class) item;
                if (classpupil.isClass()) {
                    mListener.onClassClicked(classpupil);
                }
            }
        }
    };

    /**
     * Search hits are wrapped in a new Class before being handed to the listener. Pupils also pass
     * the SearchPupil itself through onPupilClicked.
     */
    public AdapterView.OnItemClickListener mSearchItemOnClickListener = new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Object object = mSearchResults.get(i);
            if (object instanceof SearchClass) {
                SearchClass searchClass = (SearchClass) object;
                mListener.onClassClicked(new Class(searchClass));
            } else if (object instanceof SearchPupil) {
                SearchPupil searchPupil = (SearchPupil) object;
                mListener.onPupilClicked(new Class(searchPupil), searchPupil);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // On wide layouts the parent's right frame is reset to an empty state each time this list
        // becomes visible again.
        if (getParentFragment() != null && getParentFragment() instanceof LvsFragment && Application.getInstance().isWide()) {
            ((LvsFragment) getParentFragment()).replaceRightFrame(EmptyStateFragment.newInstance(0, null), false);
        }
    }

    /**
     * Restores tree mode: the tree adapter, its click listener, the briefcase image and the
     * no-classes text.
     */
    public final void setDefaultMode() {
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mTreeItemOnClickListener);
        mImgEmpty.setImageResource(R.drawable.grey_briefcase);
        mTxtEmptyMessage.setText(getString(R.string.LVS_NO_CLASSES));
    }

    /**
     * For "class", the top-level Class items of mEntries are searched recursively, and the first
     * SearchClass whose group id matches is updated as well. For "pupil", only search results are
     * updated. Any other watchType changes nothing.
     */
    @Subscribe public void itemWatched(LvsWatchEvent event) {
        switch (event.watchType) {
            case "class":
                List<Class> listClasses = new ArrayList<>();
                for (TreeItem item : mEntries) {
                    if (item instanceof Class) {
                        listClasses.add((Class) item);
                    }
                }
                Class clazz = getClass(event.id, listClasses);
                if (clazz != null) {
                    clazz.setIsFollowing(event.isFollowing);
                }
                for (Object o : mSearchResults) {
                    if (o instanceof SearchClass) {
                        SearchClass searchClass = (SearchClass) o;
                        if (searchClass.getGroupID() == event.id) {
                            searchClass.setIsFollowing(event.isFollowing);
                            // Stops at the first match, so duplicate group ids in the results
                            // would leave later entries unchanged.
                            break;
                        }
                    }
                }
                break;
            case "pupil":
                for (Object o : mSearchResults) {
                    if (o instanceof SearchPupil) {
                        SearchPupil searchPupil = (SearchPupil) o;
                        if (searchPupil.getUserID() == event.id) {
                            searchPupil.setIsFollowing(event.isFollowing);
                            break;
                        }
                    }
                }
                break;
        }
    }

    // Recursively searches the class tree for the class with the given id
    public final Class getClass(int classID, List<Class> classes) {
        // The search is depth-first and pre-order, and a node's whole subtree is searched before
        // its next sibling. For example, with A(1) having children B(2) and C(3), looking up 3
        // checks A, then B and B's children, then returns C. If no id matches, the result is null.
        for (Class clazz : classes) {
            if (clazz.getId() == classID) {
                return clazz;
            } else {
                Class subClass = getClass(classID, clazz.getChildren());
                if (subClass != null) {
                    return subClass;
                }
            }
        }
        return null;
    }

}
