/*
 * Lists the users of the current upload folder in a sticky-header list, with an "about this map"
 * header row above the users. onCreate takes the folder from DataHelper.INSTANCE. getData fetches
 * the folder's entries on every onResume and whenever uploadzoneRefresh receives an event, then
 * rebuilds mItems in place: the signed-in user first, then entries whose class name is
 * "Leerkrachten", then the rest, sorted. The UserAdapter holds this same mItems list, so
 * notifyDataSetChanged is enough after a rebuild. Header clicks go to the host's
 * onAboutThisMapClicked and row clicks go to onUserClicked.
 */
package be.garvevel.mobile.modules.courses.uploadzone;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.events.UploadzoneRefreshUserListEvent;
import be.garvevel.mobile.model.User;
import be.garvevel.mobile.model.courses.Item;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.courses.uploadzone.adapters.UserAdapter;
import be.garvevel.mobile.modules.courses.uploadzone.helpers.DataHelper;
import be.garvevel.mobile.modules.courses.uploadzone.listeners.UploadzoneUserListener;
import be.garvevel.mobile.services.interfaces.CoursesRepository;
import be.garvevel.mobile.services.utils.OkHttpUtils;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;

import com.squareup.otto.Subscribe;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class UserListFragment extends BaseFragment {

    /**
     * Assigned in onCreateView; onViewCreated relies on it already being set.
     */
    public StickyListHeadersListView mListView;
    public UserAdapter mAdapter;

    /**
     * Cast from setListener in onAttach without a catch, so a host that does not implement
     * UploadzoneUserListener makes onAttach throw ClassCastException.
     */
    public UploadzoneUserListener mCallbacks;
    public Item mFolderItem;
    /**
     * Taken from Application.isWide in onCreate; when true the list keeps one checked row,
     * otherwise it has no choice mode.
     */
    public boolean mSingleChoiceMode;
    public View mAboutThisMap;
    /**
     * Created in the constructor and shared with mAdapter. getData clears and refills it rather
     * than replacing it, so the adapter's reference stays valid.
     */
    public List<Item> mItems;

    /**
     * Taken from the application component during construction, so the Application instance must
     * exist before this fragment is instantiated.
     */
    public final CoursesRepository coursesRepository
            = Application.getInstance().appComponent.coursesRepository();
    public final SchedulerProvider schedulerProvider
            = Application.getInstance().appComponent.schedulerProvider();

    /*
     CONSTRUCTORS
     */
    public UserListFragment() {
        mItems = new ArrayList<>();
    }

    public static UserListFragment newInstance() {
        UserListFragment fragment = new UserListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void getData() {
        // The request runs through the IO-to-UI transformer, so both consumers below run on the UI
        // thread.
        Disposable disposable = coursesRepository.findAllUploadzone(mFolderItem, true)
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(new Consumer<List<Item>>() {
                    @Override
                    public void accept(List<Item> items) throws Exception {
                        mItems.clear();
                        ArrayList<Item> staff = new ArrayList<>();
                        ArrayList<Item> others = new ArrayList<>();
                        Item mySelf = null;
                        User user;
                        for (Item item : items) {
                            // The session account is looked up again for each item; when it is
                            // null, every item goes to staff or others.
                            user = Application.getInstance()
                                    .appComponent.sessionManager().getSession().getAccount();
                            // Each match overwrites mySelf, so if several items match, only the
                            // last one is kept and the earlier ones are left out of mItems.
                            if (user != null && user.compareUser(item.getUserSsID(), item.getUserID(), item.getUserLT()))
                                mySelf = item;
                            else if ("Leerkrachten".equalsIgnoreCase(item.getUserClassName()))
                                staff.add(item);
                            else
                                others.add(item);
                        }
                        // Only others is sorted; staff keeps the repository's order. For example,
                        // items [A (other), T (staff), me, B (other)] give mItems [me, T, then A
                        // and B in comparator order].
                        Collections.sort(others, Item.COMPARE_UPLOADZONE_USERS);
                        if (mySelf != null)
                            mItems.add(mySelf);
                        mItems.addAll(staff);
                        mItems.addAll(others);
                        mAdapter.notifyDataSetChanged();
                        // The progress indicator is hidden on both success and failure.
                        hideDefaultProgress();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure mItems is left as it was, so rows from an earlier load stay
                        // visible.
                        SMSCResponseHandler.showErrorMessage(getContext(),
                                OkHttpUtils.getStatusCodeFromThrowable(throwable));
                        hideDefaultProgress();
                    }
                });
        // Tracked in the base class's compositeDisposable.
        compositeDisposable.add(disposable);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCallbacks = (UploadzoneUserListener) setListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendDataToGoogleAnalytics("Uploadzone students list");
        mFolderItem = DataHelper.INSTANCE.getCurrentFolderItem();
        mSingleChoiceMode = Application.getInstance().isWide();
        // Passing mItems makes the adapter and the fragment share one list.
        mAdapter = new UserAdapter(getContext(), mItems);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_uploadzone_user_list, container, false);
        mListView = (StickyListHeadersListView) rootView.findViewById(R.id.list);
        // This header becomes list position 0, which shifts every user row down by one.
        LinearLayout aboutHeader = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.fragment_uploadzone_user_list_header, null, false);
        mAboutThisMap = aboutHeader.findViewById(R.id.about_this_map);
        mAboutThisMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallbacks.onAboutThisMapClicked();
                mListView.setItemChecked(-1, true);
                setActionBarTitle(mFolderItem.getTitle());
            }
        });
        mListView.addHeaderView(aboutHeader);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Undoes the header offset: a tap at position 3 maps to mItems index 2, and a tap
                // on the header (0 becomes -1) is ignored here.
                position--; //header
                Item currentItem;
                if (position < 0) return;
                currentItem = mItems.get(position);
                mCallbacks.onUserClicked(currentItem);
            }
        });
        // The title is set only when it is non-empty; otherwise the action bar is left unchanged.
        if (mFolderItem.getTitle() != null && mFolderItem.getTitle().length() > 0)
            setActionBarTitle(mFolderItem.getTitle());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, not only on first display.
        getData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Done here because mListView exists only after onCreateView.
        mListView.setChoiceMode(mSingleChoiceMode ? AbsListView.CHOICE_MODE_SINGLE : AbsListView.CHOICE_MODE_NONE);
        // When mItems still holds data from an earlier load, rows appear at once instead of
        // waiting for getData.
        if (!mItems.isEmpty()) {
            hideDefaultProgress();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void uploadzoneRefresh(UploadzoneRefreshUserListEvent event) {
        getData();
    }
}
