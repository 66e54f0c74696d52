/*
 * Shows the user's recent grades in a swipe-to-refresh list and asks the presenter to load them. A
 * plain load starts only when the fragment is both resumed and visible; whichever of onResume or
 * setUserVisibleHint completes that pair triggers it. Pull-to-refresh and the empty-view retry
 * pass true to force a fetch. The presenter answers through setData, stopRefresh and the inherited
 * content, empty and failure states. setData hands the list to the adapter, which is created once
 * in onCreate and reattached to each new RecyclerView.
 */
package be.garvevel.mobile.modules.grades.dashboard.grades.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider;
import be.garvevel.mobile.model.grades.DashboardGrade;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

public class DashboardGradesFragment extends BaseMvpLceeFragment<SwipeRefreshLayout, List<DashboardGrade>, DashboardGradesContract$View, DashboardGradesContract$Presenter> implements DashboardGradesContract$View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.titleTextView)
    public TextView titleTextView;

    /**
     * Both flags must be true before a non-forced load runs. Each one is kept up to date by its
     * own lifecycle callback.
     */
    public boolean isVisibleToUser = false;
    public boolean isResumed = false;
    public GradesAdapter mAdapter;

    @NonNull
    @Override
    public DashboardGradesContract$Presenter createPresenter() {
        return getApplicationComponent().dashboardGradesPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created in onCreate rather than onViewCreated, so it lives as long as the
        // fragment and can be reattached when the view is rebuilt.
        mAdapter = new GradesAdapter();
    }

    @Override
    public void onPause() {
        // This is cleared before super.onPause so that a visibility change arriving during the
        // pause does not start a load.
        isResumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // Covers the case where the fragment became visible while paused.
        if (isVisibleToUser) {
            loadData(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard_grades, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // The title is shown only in the wide layout.
        titleTextView.setVisibility(Application.getInstance().isWide() ? View.VISIBLE : View.GONE);

        ((SwipeRefreshLayout) contentView).setOnRefreshListener(this);
        // The refresh callback always passes true, so a swipe bypasses the presenter's cache
        // check.
        setRefreshLayout(((SwipeRefreshLayout) contentView), () -> loadData(true));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SMSCListDivider(getContext(), 115.0F));
        mRecyclerView.setAdapter(mAdapter);

        // The empty-view action shows the loading state first and then forces a fetch, so a retry
        // after an empty result or a failure always reaches the network.
        setEmptyView(
                ContextCompat.getDrawable(getContext(), R.drawable.ic_grey_nautilus_84x84),
                getString(R.string.dashboard_empty_grades),
                true,
                v -> {
                    showLoading(false);
                    loadData(true);
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // In wide mode the fragment counts as visible whatever hint is given, so resuming alone is
        // enough to load there.
        this.isVisibleToUser = Application.getInstance().isWide() || isVisibleToUser;
        if (this.isVisibleToUser && isResumed) {
            loadData(false);
        }
    }

    /**
     * Only defers to the superclass; the menu flag comes from onActivityCreated.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * pullToRefresh is passed through unchanged; false lets the presenter skip the load while its
     * cache is still valid.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        ((DashboardGradesContract$Presenter) presenter).loadGrades(pullToRefresh);
    }

    /*******************/
    /** MvpLceeView ***/
    /*******************/

    @Override
    public void stopRefresh() {
        ((SwipeRefreshLayout) contentView).setRefreshing(false);
    }

    /**
     * The spinner is stopped here as well as in stopRefresh, so a refresh that delivers data also
     * ends it.
     */
    @Override
    public void setData(List<DashboardGrade> data) {
        List<DashboardGrade> grades = (List<DashboardGrade>) data;
        ((SwipeRefreshLayout) contentView).setRefreshing(false);
        // The adapter reads the presenter's list directly, and notifyDataSetChanged redraws every
        // row.
        mAdapter.dashboardGrades = grades;
        mAdapter.notifyDataSetChanged();
    }
}
