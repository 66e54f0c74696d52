/*
 * Shows one pupil's lesson hours for one date as a swipe-refreshable list. The date and pupil id
 * arrive as fragment arguments. Loading starts in onActivityCreated and runs again on a swipe or
 * on the empty view's retry. Each load goes through the presenter's loadPresenceHours, which
 * answers with setData, showEmpty or an error. setData replaces the adapter's entries in one go
 * and stops the swipe spinner.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.presences;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider;
import be.garvevel.mobile.model.gradebook.GradePresenceHour;
import be.garvevel.mobile.modules.gradebookphone.adapters.GradePresenceHourRecyclerAdapter;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import java.util.List;

/**
 * The lesson hours of one pupil on one day, each with its presence.
 */
@FragmentWithArgs
public class GradePresenceHoursFragment extends BaseMvpLceeFragment<SwipeRefreshLayout, List<GradePresenceHour>, GradePresenceHoursContract$View, GradePresenceHoursContract$Presenter> implements GradePresenceHoursContract$View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Injected from the "pupilId" argument in onCreate; it is a required argument, so a missing
     * key makes injection fail.
     */
    @Arg
    public long mPupilId;
    @Arg
    public String mDate;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Created with the fragment, not the view, so a recreated view gets the same adapter and
     * entries back.
     */
    public GradePresenceHourRecyclerAdapter mAdapter = new GradePresenceHourRecyclerAdapter();

    @NonNull
    @Override
    public GradePresenceHoursContract$Presenter createPresenter() {
        return getApplicationComponent().gradePresenceHoursPresenter();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onActivityCreated, whose first load reads mPupilId and mDate.
        FragmentArgs.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycler_view_mvp, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        contentView.setOnRefreshListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SMSCListDivider(getContext(), 16.0F));
        // Tapping the empty view retries: the loading view is shown, then a load is run as a
        // pull-to-refresh.
        setEmptyView(ContextCompat.getDrawable(getContext(), R.drawable.grey_nautilus), getString(R.string.GRADEBOOK_NO_PRESENCES), true, v -> {
            showLoading(false);
            loadData(true);
        });
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load is not a pull-to-refresh, so the full loading indicator is used.
        loadData(false);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void loadData(final boolean pullToRefresh) {
        presenter.loadPresenceHours(pullToRefresh, mPupilId, mDate);
    }

    @Override
    public void setData(final List<GradePresenceHour> data) {
        // The presenter calls this only with a non-empty list; the swipe spinner is stopped before
        // the list is redrawn.
        contentView.setRefreshing(false);
        mAdapter.mEntries.clear();
        mAdapter.mEntries.addAll(data);
        mAdapter.notifyDataSetChanged();
    }
}
