/*
 * Shows the helpdesk tickets of the standard filter as a list, driven by a presenter through the
 * overview contract. loadData asks the presenter for tickets, which come back through setData and
 * replace the adapter's contents, and then the filter title is requested and handed to setTitle.
 * Loading runs only when the fragment is both visible and resumed, so whichever of onResume and
 * setUserVisibleHint arrives second starts it. On wide screens the fragment always counts as
 * visible and shows the title in its own text view. Tapping a ticket asks the presenter to
 * validate it, after which loadTicket opens the detail screen or reloadDueToInvalidState shows an
 * error and reloads.
 */
package be.garvevel.mobile.modules.helpdesk.dashboard.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider;
import be.garvevel.mobile.model.helpdesk.HelpdeskFilter;
import be.garvevel.mobile.model.helpdesk.HelpdeskFilterResult;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.model.helpdesk.TicketStatus;
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskDetailActivity;
import be.garvevel.mobile.modules.helpdesk.overview.adapters.HelpdeskOverviewAdapter;
import be.garvevel.mobile.modules.helpdesk.overview.ui.HelpdeskOverviewContract;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Optional;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

public class HelpdeskDashboardFragment extends BaseMvpLceeFragment<android.view.View, HelpdeskFilterResult, HelpdeskOverviewContract.View, HelpdeskOverviewContract.Presenter> implements HelpdeskOverviewContract.View, SwipeRefreshLayout.OnRefreshListener {

    // region Variables - Communication
    public HelpdeskOverviewAdapter mAdapter;
    /**
     * Forced to true on wide screens whatever hint is passed; see setUserVisibleHint.
     */
    public boolean isVisibleToUser = false;
    /**
     * Set after super.onResume and cleared before super.onPause. Together with isVisibleToUser it
     * gates every automatic load.
     */
    public boolean isResumed = false;
    // endregion

    // region Variables - Layouts
    @NonNull
    @Override
    public HelpdeskOverviewContract.Presenter createPresenter() {
        // The presenter comes from the application component and is cast to the contract presenter
        // wherever it is called.
        return getApplicationComponent().helpdeskOverviewPresenter();
    }

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.titleTextView)
    public TextView titleTextView;
    // endregion

    // region Lifecycle
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard_helpdesk, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is built before any view exists, so onViewCreated can attach it and setData
        // can refill it.
        mAdapter = new HelpdeskOverviewAdapter(getApplicationComponent().imageDownloader(), getApplicationComponent().userManager());
        // Swipe actions and long-press are turned off, so taps are the only handled interaction
        // and the remaining listener callbacks are left empty.
        mAdapter.isSwipeForcedDisabled = true;
        mAdapter.isLongClickedEnabled = false;
        mAdapter.listener = new HelpdeskOverviewAdapter.Listener() {
            @Override
            public void onHelpdeskTicketTapped(HelpdeskTicket ticket) {
                ((HelpdeskOverviewContract.Presenter) HelpdeskDashboardFragment.this.presenter).loadAndValidateTicket(ticket);
            }

            @Override
            public void onTicketAddedToSelection() {

            }

            @Override
            public void onMultiSelectActive() {

            }

            @Override
            public void onTicketStatusChanged(HelpdeskTicket ticket, TicketStatus status) {

            }
        };
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The in-layout title is shown only on wide screens; narrow screens use the action bar
        // title instead.
        titleTextView.setVisibility(Application.getInstance().isWide() ? View.VISIBLE : View.GONE);

        ((SwipeRefreshLayout) contentView).setOnRefreshListener(this);
        // Both calls cast contentView, so the layout's content view must be a SwipeRefreshLayout
        // or a ClassCastException is thrown.
        setRefreshLayout((SwipeRefreshLayout) contentView, this::onRefresh);

        // The empty state's action shows the loading indicator and reloads with pullToRefresh set
        // to true.
        setEmptyView(ContextCompat.getDrawable(getContext(), R.drawable.ic_tag_grey_text), getString(R.string.helpdesk_filter_empty_state_description), true, v -> {
            showLoading(false);
            loadData(true);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SMSCListDivider(getContext(), 65.0F));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onPause() {
        isResumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;

        // The action bar gets the filter's title on narrow screens when a filter is returned, and
        // the home title in every other case.
        if (isVisibleToUser) {
            Optional<HelpdeskFilter> filterOptional = ((HelpdeskOverviewContract.Presenter) presenter).loadHelpdeskFilter();
            if (filterOptional != null && !Application.getInstance().isWide()) {
                String title = filterOptional.get().getTitle();
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
            } else {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_home);
            }
        }

        // isResumed was just set, so this depends only on visibility, which keeps it in step with
        // setUserVisibleHint.
        if (isVisibleToUser && isResumed) {
            ((HelpdeskOverviewContract.Presenter) presenter).loadHelpdeskFilterTitle();
            loadData(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // For example, on a wide screen a hint of false still leaves the flag true, so loads keep
        // running.
        this.isVisibleToUser = (Application.getInstance().isWide() || isVisibleToUser);

        // A hint that arrives before the fragment is resumed loads nothing here, and the later
        // onResume does the load.
        if (this.isVisibleToUser && isResumed) {
            ((HelpdeskOverviewContract.Presenter) presenter).loadHelpdeskFilterTitle();
            loadData(false);
        }
    }
    // endregion

    // region Communication - from HelpdeskOverviewContract.View
    @Override
    public void reloadDueToInvalidState() {
        // Shows a long error toast and then forces a reload with pullToRefresh set to true.
        Toast.makeText(getContext(), getContext().getString(be.garvevel.mobile.R.string.error_try_again), Toast.LENGTH_LONG).show();
        loadData(true);
    }

    @Override
    public void setData(HelpdeskFilterResult data) {
        HelpdeskFilterResult result = (HelpdeskFilterResult) data;
        ((SwipeRefreshLayout) contentView).setRefreshing(false);
        List<HelpdeskTicket> helpdeskTickets = result.getHelpdeskTickets();
        // The adapter's own list is cleared and refilled rather than replaced, and a full notify
        // redraws every row.
        mAdapter.tickets.clear();
        mAdapter.tickets.addAll(helpdeskTickets);
        mAdapter.notifyDataSetChanged();
        ((HelpdeskOverviewContract.Presenter) presenter).loadHelpdeskFilterTitle();
    }

    @Override
    public void setTitle(String title) {
        // When visible on a narrow screen the action bar shows the title, when visible on a wide
        // screen it shows the home title, and when not visible it is left alone.
        if (isVisibleToUser && !Application.getInstance().isWide()) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        } else if (isVisibleToUser) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_home);
        }

        // The text view always receives the title but is shown only on wide screens.
        titleTextView.setText(title);
    }

    @Override
    public void updateTickets(List<HelpdeskTicket> tickets) {
    }

    @Override
    public void loadTicket(HelpdeskTicket ticket) {
        startActivity(HelpdeskDetailActivity.newIntent(getContext(), ticket));
    }

    /**
     * Always queries the standard filter and passes pullToRefresh through unchanged.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        ((HelpdeskOverviewContract.Presenter) presenter).loadTicketsOfStandardFilter(pullToRefresh);
    }
    // endregion
}
