/*
 * Shows the pupils of one class, passed in as the parcelable "class" argument, in a
 * pull-to-refresh list and hands taps on a pupil, the class note or class presences to the host
 * through two listener interfaces. onCreate reads the class and builds the adapter over mEntries,
 * onCreateView wires the list, the optional header and the refresh gesture, and onActivityCreated
 * starts the first load only when mEntries is empty. On narrow screens an options-menu button
 * watches or unwatches the class and posts an LvsWatchEvent. itemWatched applies such events to
 * the class and pupil follow flags. Every request is added to compositeDisposable.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.events.LvsWatchEvent;
import be.garvevel.mobile.model.lvs.Pupil;
import be.garvevel.mobile.modules.BaseActivity;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.lvs.adapters.PupilAdapter;
import be.garvevel.mobile.modules.lvs.helpers.LvsDataHelper;
import be.garvevel.mobile.modules.lvs.helpers.LvsViewHelper;
import be.garvevel.mobile.modules.lvs.listeners.PupilListFragmentListener;
import be.garvevel.mobile.modules.lvs.listeners.PupilListener;
import be.garvevel.mobile.modules.lvs.responses.GetPupilsResponse;
import be.garvevel.mobile.services.interfaces.LvsRepository;
import be.garvevel.mobile.services.utils.OkHttpUtils;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;

import com.squareup.otto.Subscribe;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class LvsPupilListFragment extends BaseFragment
{
    /**
     * Both collaborators are taken from the application component when the fragment is
     * constructed, before any lifecycle callback runs.
     */
    public final LvsRepository lvsRepository = Application.getInstance().appComponent.lvsRepository();
    public final SchedulerProvider schedulerProvider = Application.getInstance().appComponent.schedulerProvider();

    /**
     * The adapter is built over this exact list instance, so getData refills it in place with
     * clear and addAll instead of assigning a new list; a new list would leave the adapter showing
     * stale rows.
     */
    public List<Pupil> mEntries = new ArrayList<>();
    /**
     * Required: onActivityCreated, getData, the menu and the header click handlers all dereference
     * it without a null check, so the "class" argument must be supplied.
     */
    public be.garvevel.mobile.model.lvs.Class mParent;
    public PupilListener mPupilListener;
    public PupilListFragmentListener mPupilListFragmentListener;
    /**
     * Set only when the staff header is inflated, so it stays null for pupil users and getData
     * checks it before use.
     */
    public View mViewClassPresences;
    /**
     * Set only when the follow menu item is inflated, which is never on wide screens or when
     * following is not allowed; itemWatched checks it for null.
     */
    public Button mBtnFollowing;

    public ListView mListView;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public PupilAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey("class"))
        {
            mParent = getArguments().getParcelable("class");
        }

        mAdapter = new PupilAdapter(getContext(), mEntries);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Both listeners are the same setListener() result cast to each interface, so a non-null
        // host that lacks either interface fails with ClassCastException on attach.
        mPupilListener              = (PupilListener) setListener();
        mPupilListFragmentListener  = (PupilListFragmentListener) setListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_list_refresh, container, false);
        mListView = rootView.findViewById(R.id.list);
        mListView.setDivider(null);

        // The empty view's retry calls getData(true), which hides the content behind the full
        // progress indicator, unlike a swipe refresh.
        View mViewEmpty = getConfiguredEmptyView(rootView, ContextCompat.getDrawable(getContext(), R.drawable.grey_absents), getString(R.string.LVS_NO_STUDENTS), true, new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                getData(true);
            }
        });
        mListView.setEmptyView(mViewEmpty);

        // The header is added only for non-pupil users, and the same check in onItemClick shifts
        // positions to skip it; the two must stay in step.
        if (!LvsDataHelper.INSTANCE.isPupil())
        {

            LinearLayout headerLayout = (LinearLayout) inflater.inflate(
                    R.layout.fragment_lvs_pupils_list_header, null,
                    false);
            headerLayout.findViewById(R.id.linear_class_note).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    mPupilListFragmentListener.onClassNoteClicked(mParent);
                }
            });
            mViewClassPresences = headerLayout.findViewById(R.id.linear_presence);
            mViewClassPresences.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    mPupilListFragmentListener.onClassPresencesClicked(mParent);
                }
            });

            mListView.addHeaderView(headerLayout);
        }


        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // the header view occupies the first position
                if (!LvsDataHelper.INSTANCE.isPupil())
                {
                    position--;
                    if (position < 0)
                    {
                        return;
                    }
                }

                // Worked example for a staff user: tapping the header gives position 0, which
                // becomes -1 and returns; tapping the third pupil row gives position 3, which
                // becomes index 2 in mEntries.
                Pupil mPupil = mEntries.get(position);
                mPupilListener.onPupilClicked(mParent, mPupil);
            }
        });

        mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_container);
        // Refresh starts disabled; the scroll listener below enables it only when the list sits at
        // its top.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()
            {
                mSwipeRefreshLayout.setRefreshing(true);
                // false keeps the content visible because the swipe spinner already shows
                // progress.
                getData(false);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_one, R.color.refresh_two, R.color.refresh_three, R.color.refresh_four);

        mListView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i)
            {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int visibleItemCount, int i2)
            {
                boolean enable = true;
                // With no visible children, as when the list is empty, refresh stays enabled so
                // the user can still pull to reload; a first child at top -12 after a small scroll
                // gives offset -12 and disables it.
                if (mListView.getChildCount() != 0)
                {
                    // (offset == 0 to make sure the full refresh bar is visible)
                    int offset   = mListView.getChildAt(0).getTop();

                    enable = (offset == 0);
                }

                if (enable)
                {
                    mSwipeRefreshLayout.setEnabled(true);
                }
                else
                {
                    mSwipeRefreshLayout.setEnabled(false);
                }

            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // When entries are already held, for example after the view is recreated, no request is
        // made and the content is shown at once with the spinner stopped.
        if (mEntries.isEmpty())
        {
            getData(true);
        }
        else
        {
            showHideProgress(R.id.progress, R.id.content, true);
            mSwipeRefreshLayout.setRefreshing(false);
        }

        if (getActivity() instanceof BaseActivity)
        {
            ((BaseActivity) getActivity()).setActionBarTitle(mParent.getName());
        }
        // Requested after the title is set so that onCreateOptionsMenu can read mParent's follow
        // state.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);

        // The follow button is added only on non-wide layouts and only when following is allowed;
        // otherwise mBtnFollowing stays null.
        if (!Application.getInstance().isWide())
        {
            if (!LvsDataHelper.INSTANCE.isFollowingAllowed())
            {
                return;
            }

            inflater.inflate(R.menu.menu_fragment_lvs_follow_button, menu);
            MenuItem menuItem = menu.findItem(R.id.action_menu_follow);
            View mBtnMenu     = menuItem.getActionView();
            mBtnFollowing     = mBtnMenu.findViewById(R.id.btn_following);
            mBtnFollowing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // The button is first switched to the opposite of its selected state, and the
                    // branch below reads isSelected() afterwards to choose between watch and
                    // unwatch.
                    LvsViewHelper.setBtnFollowingText(getActivity(), mBtnFollowing, !mBtnFollowing.isSelected()); // toggled state

                    if (mBtnFollowing.isSelected())
                    {
                        // On success the class flag is updated and an LvsWatchEvent is posted so
                        // that handlers such as itemWatched can sync their follow state; errors go
                        // to a message handler.
                        compositeDisposable.add(lvsRepository.watch(mParent.getId(), "class")
                                .compose(schedulerProvider.completableTransformIoToUi())
                                .subscribe(new Action() {
                                    @Override
                                    public void run() throws Exception
                                    {
                                        mParent.setIsFollowing(true);
                                        Application.getInstance().appComponent
                                                .bus()
                                                .post(new LvsWatchEvent("class", mParent.getId(), true));
                                    }
                                }, OkHttpUtils.newErrorMessageHandler(getContext())));
                    }
                    else
                    {
                        compositeDisposable.add(lvsRepository.unwatch(mParent.getId(), "class")
                                .compose(schedulerProvider.completableTransformIoToUi())
                                .subscribe(new Action() {
                                    @Override
                                    public void run() throws Exception
                                    {
                                        mParent.setIsFollowing(false);
                                        Application.getInstance().appComponent
                                                .bus()
                                                .post(new LvsWatchEvent("class", mParent.getId(), false));
                                    }
                                }, OkHttpUtils.newErrorMessageHandler(getContext())));
                    }

                }
            });

            // The initial button state comes from the follow flag carried by the class argument.
            LvsViewHelper.setBtnFollowingText(getActivity(), mBtnFollowing, mParent.isFollowing());
        }
    }

    /**
     * Loads the pupils of mParent; isInitial true hides the content behind the progress view,
     * false relies on the swipe spinner, and both the success and error paths restore the content
     * and stop the spinner.
     */
    public final void getData(boolean isInitial)
    {

        if (isInitial)
        {
            showHideProgress(R.id.progress, R.id.content, false);
        }
        compositeDisposable.add(lvsRepository.getPupils(mParent.getId())
        .compose(schedulerProvider.<GetPupilsResponse>singleTransformIoToUi())
        .subscribe(new Consumer<GetPupilsResponse>() {
            @Override
            public void accept(GetPupilsResponse getPupilsResponse) throws Exception
            {
                // A null pupil list leaves the current entries untouched, while the presences
                // visibility below is still updated.
                if (getPupilsResponse.getPupils() != null)
                {
                    mEntries.clear();
                    mEntries.addAll(getPupilsResponse.getPupils());
                    mAdapter.notifyDataSetChanged();
                }

                // The presences row exists only for staff users, and the server decides per
                // response whether it is shown.
                if (mViewClassPresences != null)
                {
                    mViewClassPresences.setVisibility(getPupilsResponse.isClassPresencesAllowed() ? View.VISIBLE : View.GONE);
                }
                showHideProgress(R.id.progress, R.id.content, true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception
            {
                showHideProgress(R.id.progress, R.id.content, true);
                mSwipeRefreshLayout.setRefreshing(false);
                // The HTTP status code is pulled from the throwable and turned into a user-facing
                // message.
                SMSCResponseHandler.showErrorMessage(getContext(), OkHttpUtils.getStatusCodeFromThrowable(throwable));
            }
        }));
    }

    /**
     * Class events apply only when their id matches mParent; pupil events update the first pupil
     * with a matching id, refresh the adapter and stop the search.
     */
    @Subscribe
    public void itemWatched(LvsWatchEvent event)
    {
        switch (event.watchType)
        {
            case "class":
                if (mParent.getId() == event.id)
                {
                    mParent.setIsFollowing(event.isFollowing);
                    // mBtnFollowing is null when the follow menu was never built, so only the
                    // model flag changes then.
                    if (mBtnFollowing != null)
                    {
                        mBtnFollowing.setSelected(event.isFollowing);
                    }
                }
                break;
            case "pupil":

                for (Pupil pupil : mEntries)
                {
                    if (pupil.getId() == event.id)
                    {
                        pupil.setIsFollowing(event.isFollowing);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume()
    {
        // Only delegates to the superclass; no data is reloaded on resume.
        super.onResume();
    }
}
