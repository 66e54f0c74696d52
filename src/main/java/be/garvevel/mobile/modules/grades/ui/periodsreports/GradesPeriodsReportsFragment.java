/*
 * Lists grading periods and reports in one RecyclerView with sticky headers, driven by an MVP
 * presenter. onCreate builds the adapter and routes its period and report taps to the presenter.
 * onViewCreated binds the list and wires swipe-to-refresh plus an empty view that reloads on tap,
 * and onActivityCreated starts the first load. The presenter answers through setData, stopRefresh
 * and showPeriod, the last of which launches GradesPeriodActivity with the period as an extra.
 */
package be.garvevel.mobile.modules.grades.ui.periodsreports;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.ITextIcon;
import be.garvevel.mobile.common.mvp.RefreshListener;
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider;
import be.garvevel.mobile.model.grades.Period;
import be.garvevel.mobile.model.lvs.Report;
import be.garvevel.mobile.modules.grades.adapters.PeriodReportAdapter;
import be.garvevel.mobile.modules.grades.ui.period.GradesPeriodActivity;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.List;

public class GradesPeriodsReportsFragment extends BaseMvpLceeFragment<SwipeRefreshLayout, List<ITextIcon>, GradesPeriodsReportsContract$View, GradesPeriodsReportsContract$Presenter> implements GradesPeriodsReportsContract$View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public PeriodReportAdapter mAdapter;

    @NonNull
    @Override
    public GradesPeriodsReportsContract$Presenter createPresenter() {
        return getApplicationComponent().gradesPeriodsReportsPresenter();
    }

    /**
     * pullToRefresh is true when the call comes from the swipe listener or the empty-view tap, and
     * false for the first load in onActivityCreated.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        ((GradesPeriodsReportsContract$Presenter) presenter).loadPeriods(pullToRefresh);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first load runs here, after onViewCreated has attached the adapter.
        loadData(false);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen is tracked once per fragment creation, not each time the view is rebuilt.
        getApplicationComponent().analytics().trackScreen("Grades periods list");

        mAdapter = new PeriodReportAdapter();
        // Each tap is forwarded to the presenter; report taps also carry the Activity that
        // openReport receives.
        mAdapter.mListener = new PeriodReportAdapter.Listener() {
            @Override
            public void onPeriodClick(Period period) {
                ((GradesPeriodsReportsContract$Presenter) presenter).openPeriod(period);
            }

            @Override
            public void onReportClick(Activity activity, Report report) {
                ((GradesPeriodsReportsContract$Presenter) presenter).openReport(activity, report);
            }
        };
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycler_view_mvp, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        ((SwipeRefreshLayout) contentView).setOnRefreshListener(this);
        // setRefreshLayout is given its own RefreshListener, which reloads with pullToRefresh set
        // to true.
        setRefreshLayout((SwipeRefreshLayout) contentView, new RefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SMSCListDivider(getContext(), 44f));
        // StickyRecyclerHeadersDecoration takes the adapter as its header source, so
        // PeriodReportAdapter must supply the header views.
        mRecyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(mAdapter));
        mRecyclerView.setVerticalScrollBarEnabled(false);

        // The true flag and click listener let a tap on the empty view show the loading state and
        // reload as a pull-to-refresh.
        setEmptyView(ContextCompat.getDrawable(getContext(), R.drawable.grey_nautilus),
                getString(R.string.GRADES_NO_PERIODS), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading(false);
                        loadData(true);
                    }
                });
    }

    @Override
    public void setData(List<ITextIcon> data) {
        List entries = (List) data;
        ((SwipeRefreshLayout) contentView).setRefreshing(false);
        // The adapter's entry list is cleared and refilled in place, and notifyDataSetChanged then
        // redraws every row; the refresh spinner is stopped first.
        mAdapter.mEntries.clear();
        mAdapter.mEntries.addAll(entries);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The "period" extra is the key GradesPeriodActivity reads, so both sides must keep it the
     * same.
     */
    @Override
    public void showPeriod(Period period) {
        Context context = getContext();
        Intent intent = new Intent(context, GradesPeriodActivity.class);
        intent.putExtra("period", period);
        startActivity(intent);
    }

    @Override
    public void stopRefresh() {
        ((SwipeRefreshLayout) contentView).setRefreshing(false);

        // The choice between empty and content comes from the adapter's item count, not from a
        // list passed in, so it reflects whatever the last setData left there.
        if (mAdapter.getItemCount() == 0) {
            showEmpty();
        } else {
            showContent();
        }
    }
}
